/*
 * Stand-in for Appodeal's logger (ad service): writes a log line.
 */
package vf

import android.util.Log

object b {
    fun n(message: String, error: Throwable?) {
        Log.d("Appodeal", message, error)
    }
}
