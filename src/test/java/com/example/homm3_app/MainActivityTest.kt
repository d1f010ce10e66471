/*
 * Launches MainActivity and checks its package name, that exactly four channels have handlers on
 * the shared engine's messenger, and that initAds with no arguments answers false.
 */
package com.example.homm3_app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugins.VkAdsPlugin

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startWiresEachChannelAndTheInterstitialAdsPlugin() {
        assertEquals("com.homm.cgames.app", Dart.launch().packageName)
        val handlers = VkAdsPlugin.flutterEngine!!.dartExecutor.binaryMessenger.handlers
        assertEquals(setOf("appodeal_flutter", "vkads", "homm3.main", "homm.3/interstitial_ads"), handlers.keys)
        assertEquals(listOf(false), Dart.send("homm.3/interstitial_ads", "initAds").answers)
    }
}
