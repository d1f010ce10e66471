/*
 * Plays the Dart side for the tests and the start example: launches the app, sends method calls on its
 * channels through the engine's messenger and records the replies.
 */
package com.example.homm3_app

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import plugins.VkAdsPlugin
import yb.MethodCall
import yb.k_2

class Reply : k_2.d_2 {
    val answers = mutableListOf<Any?>()

    override fun a(value: Any?) {
        answers.add(value)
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
