/*
 * Drives the interstitial ads channel through a launched MainActivity, as Dart would. initAds maps
 * network keys to priorities. The fill helper turns loads on or off for the Yandex, Google, Unity
 * and myTarget classes through y, g, u and m; these switches are static, so every test ends by
 * turning them all back on. send returns before the main looper runs, while call idles it first.
 */
package app.interstitial

import android.view.View
import com.example.homm3_app.Dart
import com.example.homm3_app.MainActivity
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.banner.BannerAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import plugins.VkAdsPlugin

@RunWith(RobolectricTestRunner::class)
class InterstitialAdsPluginTest {
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        activity = Dart.launch()
    }

    @After
    fun fillAgain() {
        fill(y = true, g = true, u = true, m = true)
    }

    private fun fill(y: Boolean = true, g: Boolean = true, u: Boolean = true, m: Boolean = true) {
        com.yandex.mobile.ads.common.MobileAds.fill = y
        com.google.android.gms.ads.interstitial.InterstitialAd.fill = g
        UnityAds.fill = u
        com.my.target.ads.InterstitialAd.fill = m
    }

    private fun send(method: String, args: Any? = null) = Dart.send("homm.3/interstitial_ads", method, args)

    private fun call(method: String, args: Any? = null) = Dart.call("homm.3/interstitial_ads", method, args).answers

    private fun init(vararg priorities: Pair<String, Int>) = call("initAds", hashMapOf(*priorities))

    @Test
    fun initAdsAnswersTrueOnceEveryNetworkHasReported() {
        // Nothing is answered until the main looper runs the networks' initialisation callbacks.
        val reply = send("initAds", hashMapOf("y" to 5, "g" to 2, "u" to 0, "m" to 1))
        assertEquals(emptyList<Any?>(), reply.answers)
        Dart.idle()
        assertEquals(listOf(true), reply.answers)
        // initAds without an argument map answers false.
        assertEquals(listOf(false), call("initAds"))
    }

    @Test
    fun loadFillsFromTheFirstNetwork() {
        init("u" to 1)
        assertEquals(listOf(true), call("load"))
    }

    @Test
    fun showAnswersTrueWhenDismissedAndClearsTheAd() {
        init("g" to 1)
        // Nothing is loaded yet, so show answers false; after a load one show answers true, and
        // the next false, because the ad is cleared.
        assertEquals(listOf(false), call("show"))
        call("load")
        assertEquals(listOf(true), call("show"))
        assertEquals(listOf(false), call("show"))
    }

    @Test
    fun loadBannerAfterYandexInitialised() {
        // Before Yandex is initialised, loadBanner answers false.
        assertEquals(listOf(false), call("loadBanner"))
        init("y" to 1)
        // The engine's banner-320x50 factory yields a BannerAdView that is 320 wide.
        val factory = VkAdsPlugin.flutterEngine!!.platformViewsController.registry.factories["banner-320x50"]!!
        val view: View = factory.create(activity, 0, null).getView()
        assertTrue(view is BannerAdView)
        assertEquals(320, (view as BannerAdView).adSize!!.width)
        assertEquals(listOf(true), call("loadBanner"))
        fill(y = false)
        assertEquals(listOf(false), call("loadBanner"))
    }

    @Test
    fun networkOrderIsByPriorityWithZeroLeftOut() {
        ShadowLog.clear()
        init("g" to 2, "y" to 5, "u" to 0, "m" to 1)
        // Priorities sort from high to low, 5, 2, 1, giving [y, g, m]; u, at 0, is left out, and
        // the order is read from the log.
        assertTrue(ShadowLog.getLogs().any { it.msg == "[y, g, m]" })
    }

    @Test
    fun aFailedLoadFallsBackToTheNextNetwork() {
        init("y" to 3, "m" to 2, "g" to 1)
        // y (priority 3) and m (2) fail, so the load falls through to g (1).
        fill(y = false, m = false)
        assertEquals(listOf(true), call("load"))
    }

    @Test
    fun exhaustedNetworksAnswerFalseAndTheCursorGoesBack() {
        init("y" to 2, "u" to 1)
        fill(y = false, u = false)
        // Both fail, so load answers false; the next load starts again from the first network, so
        // y, now filling, answers true.
        assertEquals(listOf(false), call("load"))
        fill(y = true, u = false)
        assertEquals(listOf(true), call("load"))
    }

    @Test
    fun anAdAlreadyLoadedAnswersTrueWithNoNewRequest() {
        init("m" to 1)
        call("load")
        // With fill off, a true answer shows that no new request was made for the ad already held.
        fill(m = false)
        assertEquals(listOf(true), call("load"))
    }

    @Test
    fun aKeyThatNamesNoNetworkAnswersFalse() {
        init("x" to 1)
        assertEquals(listOf(false), call("load"))
    }

    @Test
    fun initAdsIsAnsweredWithNoNetworkOrAnUnknownKey() {
        // initAds answers true even when every network is left out by priority 0, or when an
        // unknown key sits beside a known one; u then loads.
        assertEquals(listOf(true), init("u" to 0))
        assertEquals(listOf(true), init("x" to 2, "u" to 1))
        assertEquals(listOf(true), call("load"))
    }

    @Test
    fun aSecondInitAdsWithFewerNetworksIsAnswered() {
        init("y" to 2, "u" to 1)
        assertEquals(listOf(true), init("u" to 1))
    }

    @Test
    fun aLoadBeforeTheNetworkHasInitialisedIsAnsweredFalse() {
        val init = send("initAds", hashMapOf("u" to 1))
        // u has not reported initialisation before the looper runs, so this load answers false at
        // once.
        assertEquals(listOf(false), send("load").answers)
        Dart.idle()
        assertEquals(listOf(true), init.answers)
        assertEquals(listOf(true), call("load"))
    }

    @Test
    fun aSecondLoadOrShowWhilePendingIsAnsweredFalse() {
        init("u" to 1)
        val first = send("load")
        // A load or show made while another is pending answers false straight away; the first one
        // gets its answer once the looper runs.
        assertEquals(listOf(false), send("load").answers)
        Dart.idle()
        assertEquals(listOf(true), first.answers)
        val show = send("show")
        assertEquals(listOf(false), send("show").answers)
        Dart.idle()
        assertEquals(listOf(true), show.answers)
    }
}
