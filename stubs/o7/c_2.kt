/*
 * Stand-in for myTarget's interstitial (ad service): a load fills (unless fill is turned off) and a
 * show reports dismissed, each through the listener on the main thread; a destroyed ad reports nothing.
 */
package o7

import android.content.Context
import android.os.Handler
import android.os.Looper

class c_2(val slotId: Int, val context: Context) {
    interface c_3 {
        fun a(ad: c_2)
        fun b(ad: c_2)
        fun c(ad: c_2)
        fun d(ad: c_2)
        fun e(p0: String, ad: c_2)
        fun f(ad: c_2)
    }

    private var listener: c_3? = null
    private var loaded = false

    fun m(listener: c_3) {
        this.listener = listener
    }

    fun g() = post {
        loaded = fill
        if (loaded) listener?.d(this) else listener?.e("No ad", this)
    }

    fun j() = post {
        if (loaded) {
            loaded = false
            listener?.b(this)
        }
    }

    fun c() {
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
