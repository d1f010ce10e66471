/*
 * Platform view factory whose views show the banner view it is given.
 */
package app.interstitial

import android.content.Context
import android.view.View
import com.yandex.mobile.ads.banner.BannerAdView
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BannerViewFactory : PlatformViewFactory() {
    /**
     * Holds the banner passed in last; it stays null until setBannerView runs.
     */
    private var bannerView: BannerAdView? = null

    fun setBannerView(view: BannerAdView) {
        bannerView = view
    }

    /**
     * Every created view wraps that same banner, so setBannerView must come first or the !! throws
     * NullPointerException. Context, viewId and args go unused.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val view = bannerView!!
        return object : PlatformView {
            override fun getView(): View = view
        }
    }
}
