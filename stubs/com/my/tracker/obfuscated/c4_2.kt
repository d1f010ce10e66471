/*
 * Stand-in for the "homm3.main" channel's handler, whose calls this code doesn't show: it keeps what
 * it is given and answers any call as not implemented.
 */
package com.my.tracker.obfuscated

import android.app.Activity
import yb.MethodCall
import yb.k_2

class c4_2(val activity: Activity, val kind: Int) : k_2.Handler {
    override fun onMethodCall(call: MethodCall, result: k_2.d_2) = result.notImplemented()
}
