/*
 * Stand-in for the "vkads" channel's handler, whose calls this code doesn't show: it keeps what it is
 * given and answers any call as not implemented.
 */
package com.google.android.exoplayer2.analytics

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class q_2(val kind: Int, val activity: Activity, val plugin: Any) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}
