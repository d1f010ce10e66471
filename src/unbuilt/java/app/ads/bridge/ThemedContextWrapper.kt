/*
 * Resources are built once, from the superclass resources, by AdsTaskDispatcher kind 0, and every
 * later getResources call reuses them.
 */
package app.ads.bridge

import android.content.Context
import android.content.res.Resources

import androidx.appcompat.view.ContextThemeWrapper

/**
 * Context wrapper whose [Resources] are created once, on first access,
 * as a [WrappedResources] around the base resources.
 */
class ThemedContextWrapper(baseContext: Context, themeResId: Int) :
    ContextThemeWrapper(baseContext, themeResId) {

    @Suppress("UNCHECKED_CAST")
    val resourcesLazy: Lazy<Resources> = lazy(AdsTaskDispatcher(this, 0) as () -> Resources)

    /**
     * The dispatcher must use this method, because calling getResources would loop back into the
     * lazy value.
     */
    fun resourcesOf(): Resources = super.getResources()

    override fun getResources(): Resources = resourcesLazy.value
}
