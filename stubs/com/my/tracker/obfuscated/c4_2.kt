/*
 * Stand-in for the "homm3.main" channel's handler, whose calls this code doesn't show: it keeps what
 * it is given and answers any call as not implemented.
 */
package com.my.tracker.obfuscated

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class c4_2(val activity: Activity, val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
