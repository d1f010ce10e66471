/*
 * Stand-in for Google Mobile Ads' interstitial (ad service): a load fills (unless fill is turned off)
 * and a show reports shown then dismissed, each through the given callback on the main thread. An ad
 * that has been shown already reports a show failure.
 */
package b4

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import r3.AdRequest
import r3.i_2

abstract class b_2 {
    abstract fun b(ad: a_2)
    abstract fun a(error: r3.j_2)
}

class a_2 private constructor() {
    private var callback: i_2? = null
    private var shown = false

    fun c(callback: i_2) {
        this.callback = callback
    }

    fun e(activity: Activity) = post {
        if (shown) {
            callback?.c(r3.a_2("The ad has been shown already"))
        } else {
            shown = true
            callback?.e()
            callback?.b()
        }
    }

    companion object {
        /** Whether loads fill; a test may turn it off. */
        @JvmStatic
        var fill = true

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        fun b(context: Context, adUnitId: String, request: AdRequest, callback: b_2) = post {
            if (fill) callback.b(a_2()) else callback.a(r3.j_2("No fill"))
        }
    }
}
