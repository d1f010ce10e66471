/*
 * Stand-in for Yandex Mobile Ads' banner (ad service): a View whose load reports loaded (or, with
 * MobileAds.fill off, failed) through its listener on the main thread.
 */
package com.yandex.mobile.ads.banner

import android.content.Context
import android.view.View
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        fun inlineSize(width: Int, height: Int) = AdSize(width, height)
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class BannerAdView(context: Context) : View(context) {
    private var adUnitId: String? = null
    var adSize: AdSize? = null
        private set
    private var listener: BannerAdEventListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener) {
        this.listener = listener
    }

    /**
     * Ignores the request and ad unit id and fetches nothing, unlike the Yandex SDK, which
     * requests an ad over the network.
     */
    fun loadAd(request: AdRequest) = MobileAds.post {
        if (MobileAds.fill) listener?.onAdLoaded() else listener?.onAdFailedToLoad(AdRequestError(4, "No fill"))
    }
}
