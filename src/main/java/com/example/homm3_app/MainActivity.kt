/*
 * Entry activity for Flutter that, on creation, wires Appodeal, two named method channels and the
 * interstitial ads channel onto the binary messenger of the shared VkAdsPlugin engine.
 */
package com.example.homm3_app

import android.os.Bundle
import app.interstitial.InterstitialAdsPlugin
import com.appodeal.ads.j5_2
import com.google.android.exoplayer2.analytics.q_2
import com.my.tracker.obfuscated.c4_2
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import plugins.VkAdsPlugin

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val flutterEngine = VkAdsPlugin.flutterEngine
        val messenger = flutterEngine!!.dartExecutor.binaryMessenger

        // ----- Appodeal -----
        j5_2(this, messenger)

        val vkAdsPlugin = VkAdsPlugin()
        val channel = MethodChannel(messenger, "vkads")
        vkAdsPlugin.channel = channel
        channel.setMethodCallHandler(q_2(5, this, vkAdsPlugin))

        MethodChannel(messenger, "homm3.main").setMethodCallHandler(c4_2(this, 10))
        InterstitialAdsPlugin(this, messenger, flutterEngine)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        VkAdsPlugin.flutterEngine = flutterEngine
    }
}
