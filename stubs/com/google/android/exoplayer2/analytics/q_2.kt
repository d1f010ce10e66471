/*
 * Stand-in for the "vkads" channel's handler, whose calls this code doesn't show: it keeps what it is
 * given and answers any call as not implemented.
 */
package com.google.android.exoplayer2.analytics

import android.app.Activity
import yb.MethodCall
import yb.k_2

class q_2(val kind: Int, val activity: Activity, val plugin: Any) : k_2.Handler {
    override fun onMethodCall(call: MethodCall, result: k_2.d_2) = result.notImplemented()
}
