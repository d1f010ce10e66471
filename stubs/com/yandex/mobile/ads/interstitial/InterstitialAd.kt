/*
 * Stand-in for Yandex Mobile Ads' interstitial (ad service): a load fills (unless MobileAds.fill is
 * off) and a show reports shown then dismissed, each through the listener on the main thread.
 */
package com.yandex.mobile.ads.interstitial

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

interface InterstitialAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdShown()
    fun onAdDismissed()
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}

class InterstitialAd(val context: Context) {
    private var adUnitId: String? = null
    private var listener: InterstitialAdEventListener? = null
    private var loaded = false

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setInterstitialAdEventListener(listener: InterstitialAdEventListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) = MobileAds.post {
        loaded = MobileAds.fill
        if (loaded) listener?.onAdLoaded() else listener?.onAdFailedToLoad(AdRequestError(4, "No fill"))
    }

    fun show() = MobileAds.post {
        if (loaded) {
            loaded = false
            listener?.onAdShown()
            listener?.onAdDismissed()
        }
    }
}
