/*
 * Plays the Dart side for the tests and the start example: launches the app, sends method calls on its
 * channels through the engine's messenger and records the replies.
 */
package com.example.homm3_app

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import plugins.VkAdsPlugin

class Reply : MethodChannel.Result {
    val answers = mutableListOf<Any?>()

    override fun success(result: Any?) {
        answers.add(result)
    }

    override fun notImplemented() {
        answers.add("not implemented")
    }
}

object Dart {
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun send(channel: String, method: String, args: Any? = null) = Reply().also {
        VkAdsPlugin.flutterEngine!!.dartExecutor.binaryMessenger.send(channel, MethodCall(method, args), it)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Sends a call and lets the main thread run what it posted, so the reply is in. */
    fun call(channel: String, method: String, args: Any? = null) = send(channel, method, args).also { idle() }
}
