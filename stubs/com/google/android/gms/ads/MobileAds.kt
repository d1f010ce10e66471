/*
 * Stand-in for Google Mobile Ads' initialisation (ad service): it completes and reports to the
 * listener on the main thread.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    fun a(context: Context, listener: () -> Unit) {
        Handler(Looper.getMainLooper()).post(listener)
    }
}
