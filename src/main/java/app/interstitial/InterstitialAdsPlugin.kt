/*
 * Bridges a Flutter method channel to several interstitial ad SDKs and one banner view. initAds
 * turns a key-to-priority map into networkOrder and starts each SDK, recording outcomes in
 * adInstances. load walks networkOrder from loadIndex and falls through to the next network on
 * each failure until one ad lands in loadedAds. show plays the first loaded ad in that order and
 * answers when it is dismissed. At most one load and one show are outstanding, held in
 * pendingLoadResult and pendingShowResult, and every terminal path answers and clears them.
 */
package app.interstitial

import android.util.Log

import com.example.homm3_app.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd as AdMobInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.my.target.ads.InterstitialAd as MyTargetInterstitialAd
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * activity is the context for every SDK call; flutterEngine is used only to register the banner
 * view factory.
 */
class InterstitialAdsPlugin(private val activity: MainActivity, binaryMessenger: BinaryMessenger, private val flutterEngine: FlutterEngine) {

    /**
     * These single-letter keys are the keys expected in the initAds priority map and index
     * networkOrder, loadedAds and adInstances alike.
     */
    private val adMobKey = "g"
    private val yandexKey = "y"
    private val unityKey = "u"

    private val myTargetKey = "m"

    private lateinit var methodChannel : MethodChannel
    private val networkOrder = mutableListOf<String>()
    /**
     * Holds the ready ad per key: the SDK ad object, or the placement string for unityKey. It
     * becomes null after a failed load or a dismissal, so showNetworkAd skips that key.
     */
    private val loadedAds = mutableMapOf<String, Any?>()
    /**
     * Filled by initSdks with true or false per init outcome, or with the interstitial object for
     * yandexKey. Each load function treats a missing or non-true entry as a failed load.
     */
    private val adInstances = mutableMapOf<String, Any>()
    /**
     * Each is non-null only while a Dart call waits for an asynchronous SDK callback; answering
     * and nulling it together keeps a Result from being replied twice.
     */
    private var pendingLoadResult: MethodChannel.Result? = null
    private var pendingShowResult: MethodChannel.Result? = null

    private var bannerAdView : BannerAdView? = null

    /**
     * Position in networkOrder of the network now being loaded; successful and exhausted loads
     * reset it to 0 so the next load restarts at the top priority.
     */
    private var loadIndex = 0

    init {
        methodChannel = MethodChannel(binaryMessenger, "homm.3/interstitial_ads")

        methodChannel.setMethodCallHandler { call, result ->
            if (call.method == "initAds") {
                // A missing or null argument map answers false and leaves the current order and
                // SDK state untouched.
                @Suppress("UNCHECKED_CAST") val networkPriorities = call.arguments as HashMap<String, Int>?;
                if (networkPriorities == null){
                    result.success(false)
                    return@setMethodCallHandler
                }
                // Clearing first means re-initializing replaces the order and the reported networks
                // rather than appending to them.
                networkOrder.clear()
                adInstances.clear()
                networkOrder.addAll(0, getPrioritizedNetworks(networkPriorities))
                // initSdks replies to result itself, once the SDKs report back, so nothing here
                // answers it.
                initSdks(result)
                Log.d(null, networkOrder.toString())
            }

            if (call.method == "load")
            {
                // A second load while one is outstanding gets false at once; the first keeps
                // running and is answered by its own callbacks.
                if (pendingLoadResult != null) {
                    result.success(false)
                    return@setMethodCallHandler
                }
                pendingLoadResult = result
                loadNetwork(loadIndex)
            }

            if (call.method == "loadBanner")
                // loadBanner answers its own result and, unlike load and show, has no guard
                // against overlapping calls.
                loadBanner(result)

            if (call.method == "show"){
                if (pendingShowResult != null){
                    result.success(false)
                    return@setMethodCallHandler
                }
                pendingShowResult = result
                showInterstitial()
            }
        }
    }

    // The result is answered once every network in the order has reported its initialization, at
    // once when the order is empty.
    private fun initSdks(res: MethodChannel.Result) {
        // Copied into a nullable var captured by every init callback, so whichever callback
        // completes the count replies and then nulls it, blocking a second reply from a late
        // callback.
        var result : MethodChannel.Result? = res
        if (networkOrder.isEmpty()) res.success(true)
        networkOrder.forEach { item ->
            if (item == unityKey) {
                UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false, object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        adInstances[item] = true
                        // A failed init still adds an entry, so it counts toward completion.
                        // Example: order [u, g], Unity fails giving {u=false} of size 1, then
                        // AdMob finishes giving size 2, and the reply is true even though one
                        // network failed.
                        if (adInstances.size == networkOrder.size){
                            result?.success(true)
                            result = null
                        }
                    }

                    override fun onInitializationFailed(
                        error: UnityAds.UnityAdsInitializationError,
                        message: String
                    ) {
                        adInstances[item] = false
                        if (adInstances.size == networkOrder.size){
                            result?.success(true)
                            result = null
                        }
                    }
                })
            }

            if (item == adMobKey) {
                MobileAds.initialize(activity) {
                    adInstances[item] = true
                    if (adInstances.size == networkOrder.size) {
                        result?.success(true)
                        result = null
                    }
                }
            }

            if (item == yandexKey) {
                com.yandex.mobile.ads.common.MobileAds.initialize(activity) {
                    // The banner view is created only here, so loadBanner answers false until the
                    // yandexKey init has completed.
                    createBannerAd()

                    val interstitialAd = InterstitialAd(activity)
                    interstitialAd.setAdUnitId("YOUR_YANDEX_INTERSTITIAL_AD_UNIT_ID")
                    interstitialAd.setInterstitialAdEventListener(object : InterstitialAdEventListener {
                        override fun onAdLoaded() {
                            onAdLoaded(yandexKey, interstitialAd)
                        }

                        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                            onLoadFailed(yandexKey)
                        }

                        override fun onAdShown() {}

                        override fun onAdDismissed() {
                            onAdDismissed(item)
                        }

                        override fun onAdClicked() {}

                        override fun onLeftApplication() {}

                        override fun onReturnedToApplication() {}

                        override fun onImpression(impressionData: ImpressionData?) {}
                    })
                    // The ad object is stored instead of true; loadYandexInterstitial reads it
                    // back from adInstances and calls loadAd on it.
                    adInstances[item] = interstitialAd
                    if (adInstances.size == networkOrder.size) {
                        result?.success(true)
                        result = null
                    }
                }
            }

            if (item == myTargetKey) {
                // This network has no init call and is counted at once, so if it is the only
                // network the reply is sent synchronously.
                adInstances[item] = true
                if (adInstances.size == networkOrder.size) {
                    result?.success(true)
                    result = null
                }
            }
        }
    }

    // Highest priority first; a priority of 0 disables the network, and a key that names no network
    // is left out.
    private fun getPrioritizedNetworks(priorities: HashMap<String, Int>): List<String> {
        val result = mutableListOf<String>()
        // Example: {g=2, y=5, u=0, x=3} sorts to y, x, g, u and yields [y, g]. Negative priorities
        // are kept and sort last. Ties follow the HashMap's iteration order.
        val sorted = priorities.entries.sortedByDescending { it.value }
        for (entry in sorted) {
            if (entry.value != 0 && entry.key in listOf(adMobKey, yandexKey, unityKey, myTargetKey))
                result.add(entry.key)
        }
        return result
    }

    fun onLoadFailed(key : String) {
        // Example: order [y, g]; y fails, so loadIndex becomes 1 and g is tried; g fails, so
        // loadIndex becomes 2, which equals the size, and load is answered false with loadIndex
        // back at 0.
        loadedAds[key] = null
        loadIndex++
        if (loadIndex < networkOrder.size) {
            loadNetwork(loadIndex)
        } else {
            pendingLoadResult?.success(false)
            pendingLoadResult = null
            loadIndex = 0
        }
    }

    fun onAdLoaded(key : String, obj: Any) {
        // The ad is stored even when no load is pending, so a late callback still leaves it ready
        // for show.
        loadedAds[key] = obj
        pendingLoadResult?.success(true)
        pendingLoadResult = null
        loadIndex = 0
    }

    fun onAdDismissed(key : String) {
        // Clearing the entry means the same ad is never shown twice; the next show needs a fresh
        // load first.
        loadedAds[key] = null
        pendingShowResult?.success(true)
        pendingShowResult = null
    }

    fun createBannerAd(){
        // The null check keeps a repeated initAds from creating a second view or registering the
        // factory again under the same view type.
        if (bannerAdView == null){
            bannerAdView = BannerAdView(activity)
            bannerAdView?.setAdUnitId("YOUR_YANDEX_BANNER_AD_UNIT_ID")
            bannerAdView?.setAdSize(AdSize.inlineSize(320, 50))
            val factory = BannerViewFactory()
            factory.setBannerView(bannerAdView!!)
            // Flutter embeds the banner by requesting the view type "banner-320x50" from the
            // engine's platform view registry.
            flutterEngine.platformViewsController.registry.registerViewFactory("banner-320x50", factory)
        }
    }

    fun loadNetwork(index: Int) {
        if (networkOrder.size == 0){
            pendingLoadResult?.success(false)
            pendingLoadResult = null
            return
        }
        val key = networkOrder[index]
        // An ad still held for the current network ends the load with true and no new request.
        // Example: with order [y, g], loadedAds[y] empty and loadedAds[g] present, y is requested
        // first, and only if it fails does this check answer true for g.
        if (loadedAds[key] != null){
            pendingLoadResult?.success(true)
            pendingLoadResult = null
            loadIndex = 0
            return
        }
        if (key == adMobKey) loadAdMobInterstitial()
        else if (key == yandexKey) loadYandexInterstitial()
        else if (key == unityKey) loadUnityInterstitial()
        else if (key == myTargetKey) loadMyTargetInterstitial()
        else {
            // getPrioritizedNetworks filters out unknown keys, so this branch only ends the chain
            // with false.
            pendingLoadResult?.success(false)
            pendingLoadResult = null
            loadIndex = 0
        }
    }

    fun loadBanner(res: MethodChannel.Result){
        // A nullable copy makes only the first of loaded or failed reply. Each call replaces the
        // previous listener, so an earlier caller whose load has not finished is never answered.
        var result : MethodChannel.Result? = res
        if (bannerAdView == null){
            result?.success(false)
            result = null
            return
        }
        bannerAdView!!.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
                result?.success(true)
                result = null
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                result?.success(false)
                result = null
            }

            override fun onAdClicked() {}

            override fun onLeftApplication() {}

            override fun onReturnedToApplication() {}

            override fun onImpression(impressionData: ImpressionData?) {}

                })
        val adRequest = AdRequest.Builder().build()
        bannerAdView!!.loadAd(adRequest)
    }

    fun loadAdMobInterstitial() {
        // An init that failed or has not yet reported counts as a failed load, so the chain moves
        // straight on to the next network.
        if (adInstances[adMobKey] != true) return onLoadFailed(adMobKey)
        AdMobInterstitialAd.load(activity, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", com.google.android.gms.ads.AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: AdMobInterstitialAd)
            {
                onAdLoaded(adMobKey, ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError)
            {
                onLoadFailed(adMobKey)
            }
        })
    }

    fun loadMyTargetInterstitial(){
        if (adInstances[myTargetKey] != true) return onLoadFailed(myTargetKey)
        val ad = MyTargetInterstitialAd(1307303, activity)
        ad.setListener(object : MyTargetInterstitialAd.InterstitialAdListener
        {
            override fun onClick(ad: MyTargetInterstitialAd) {}

            override fun onDismiss(ad: MyTargetInterstitialAd) {
                onAdDismissed(myTargetKey)
                // The dismissal clears the loadedAds entry before the ad is destroyed, so show can
                // no longer reach the destroyed object.
                ad.destroy()
            }

            override fun onDisplay(ad: MyTargetInterstitialAd) {}

            override fun onLoad(ad: MyTargetInterstitialAd) {
                onAdLoaded(myTargetKey, ad)
            }

            override fun onNoAd(reason: String, ad: MyTargetInterstitialAd) {
                onLoadFailed(myTargetKey)
            }

            override fun onVideoCompleted(ad: MyTargetInterstitialAd) {}
        })
        ad.load()
    }

    fun loadUnityInterstitial(){
        if (adInstances[unityKey] != true) return onLoadFailed(unityKey)
        UnityAds.load("Interstitial_Android", object : IUnityAdsLoadListener
        {
            override fun onUnityAdsAdLoaded(placementId: String) {
                // The placement string stands in for the ad object; showNetworkAd casts it back
                // and passes it to UnityAds.show.
                onAdLoaded(unityKey, "Interstitial_Android")
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String
            ) {
                onLoadFailed(unityKey)
            }
        })
    }

    fun loadYandexInterstitial() {
        // The entry is an InterstitialAd only after the yandexKey init callback has run; before
        // that it is null and the load fails over.
        val ad = adInstances[yandexKey] as InterstitialAd?
        if (ad != null) {
            ad.loadAd(AdRequest.Builder().build())
        } else onLoadFailed(yandexKey)
    }

    fun showInterstitial() {
        // Networks are tried in priority order, and the first with a loaded ad wins.
        // pendingShowResult then stays open until that ad's dismiss or failure callback calls
        // onAdDismissed.
        for (prioritizedNetwork in networkOrder) {
            if (showNetworkAd(prioritizedNetwork)) return
        }
        pendingShowResult?.success(false)
        pendingShowResult = null
    }

    fun showNetworkAd(key: String) : Boolean {
        // No loaded ad returns false, and showInterstitial moves on to the next network.
        val obj = loadedAds[key] ?: return false
        if (key == adMobKey) {
            val interstitialAd = obj as AdMobInterstitialAd
            interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {}

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A failure to show also goes through onAdDismissed, so the show call is
                    // answered true and the ad is discarded.
                    onAdDismissed(key)
                }

                override fun onAdDismissedFullScreenContent() {
                    onAdDismissed(key)
                }
            })
            interstitialAd.show(activity)
        } else if (key == yandexKey) {
            val interstitialAd = obj as InterstitialAd
            // Dismissal for this ad is reported by the listener attached in initSdks.
            interstitialAd.show()
        } else if (key == unityKey) {
            val adUnitId = obj as String
            UnityAds.show(activity, adUnitId, object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(
                    placementId: String,
                    error: UnityAds.UnityAdsShowError,
                    message: String
                ) {
                    onAdDismissed(key)
                }

                override fun onUnityAdsShowStart(placementId: String) {}

                override fun onUnityAdsShowClick(placementId: String) {}

                override fun onUnityAdsShowComplete(
                    placementId: String,
                    state: UnityAds.UnityAdsShowCompletionState
                ) {
                    onAdDismissed(key)
                }
            })
        } else if (key == myTargetKey) {
            val ad = obj as MyTargetInterstitialAd
            // Dismissal is reported by the listener attached in loadMyTargetInterstitial.
            ad.show()
        }
        // True only means a show was started for this key; the Dart side is answered later by the
        // dismissal callback.
        return true
    }
}
