/*
 * Stand-in for myTarget's interstitial (ad service): a load fills (unless fill is turned off) and a
 * show reports dismissed, each through the listener on the main thread; a destroyed ad reports nothing.
 */
package com.my.target.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(val slotId: Int, val context: Context) {
    interface InterstitialAdListener {
        fun onClick(ad: InterstitialAd)
        fun onDismiss(ad: InterstitialAd)
        fun onDisplay(ad: InterstitialAd)
        fun onLoad(ad: InterstitialAd)
        fun onNoAd(reason: String, ad: InterstitialAd)
        fun onVideoCompleted(ad: InterstitialAd)
    }

    private var listener: InterstitialAdListener? = null
    private var loaded = false

    fun setListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun load() = post {
        loaded = fill
        if (loaded) listener?.onLoad(this) else listener?.onNoAd("No ad", this)
    }

    fun show() = post {
        if (loaded) {
            loaded = false
            listener?.onDismiss(this)
        }
    }

    fun destroy() {
        listener = null
        loaded = false
    }

    companion object {
        /** Whether loads fill; a test may turn it off. */
        @JvmStatic
        var fill = true

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
