/*
 * Stand-in for Google Mobile Ads' interstitial (ad service): a load fills (unless fill is turned off)
 * and a show reports shown then dismissed, each through the given callback on the main thread. An ad
 * that has been shown already reports a show failure.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)
    abstract fun onAdFailedToLoad(error: LoadAdError)
}

class InterstitialAd private constructor() {
    private var callback: FullScreenContentCallback? = null
    private var shown = false

    fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    fun show(activity: Activity) = MobileAds.post {
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError("The ad has been shown already"))
        } else {
            shown = true
            callback?.onAdShowedFullScreenContent()
            callback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        /** Whether loads fill; a test may turn it off. */
        @JvmStatic
        var fill = true

        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) = MobileAds.post {
            if (fill) callback.onAdLoaded(InterstitialAd()) else callback.onAdFailedToLoad(LoadAdError("No fill"))
        }
    }
}
