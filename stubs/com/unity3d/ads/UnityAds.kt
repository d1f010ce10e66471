/*
 * Stand-in for Unity Ads (ad service): initialising completes, a load fills (unless fill is turned
 * off) and a show reports start then completion, each through the given listener on the main thread.
 * A show with nothing loaded reports a show failure.
 */
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}

object UnityAds {
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError { NO_FILL }
    enum class UnityAdsShowError { NOT_READY }
    enum class UnityAdsShowCompletionState { COMPLETED }

    /** Whether loads fill; a test may turn it off. */
    @JvmStatic
    var fill = true
    private val loaded = HashSet<String>()

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) =
        post { listener.onInitializationComplete() }

    fun load(placementId: String, listener: IUnityAdsLoadListener) = post {
        if (fill) {
            loaded.add(placementId)
            listener.onUnityAdsAdLoaded(placementId)
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill")
        }
    }

    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) = post {
        if (loaded.remove(placementId)) {
            listener.onUnityAdsShowStart(placementId)
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Nothing loaded")
        }
    }
}
