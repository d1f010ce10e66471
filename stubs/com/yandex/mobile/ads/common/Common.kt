/*
 * Stand-in for Yandex Mobile Ads' common part (ad service): initialising completes and reports to the
 * listener on the main thread; fill is the network's one switch, which a test may turn off so that its
 * loads report no fill.
 */
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestError(val code: Int, val description: String)

interface ImpressionData

object MobileAds {
    @JvmStatic
    var fill = true

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun initialize(context: Context, listener: () -> Unit) = post(listener)
}
