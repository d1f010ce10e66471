/*
 * Stand-in for Flutter's platform views (host): the controller, its registry that keeps each view
 * factory by view type, and the factory and view types.
 */
package io.flutter.plugin.platform

import android.content.Context
import android.view.View

interface PlatformView {
    fun getView(): View
}

abstract class PlatformViewFactory {
    abstract fun create(context: Context, viewId: Int, args: Any?): PlatformView
}

class PlatformViewRegistry {
    val factories = HashMap<String, PlatformViewFactory>()

    fun registerViewFactory(viewType: String, factory: PlatformViewFactory) {
        factories[viewType] = factory
    }
}

class PlatformViewsController {
    val registry = PlatformViewRegistry()
}
