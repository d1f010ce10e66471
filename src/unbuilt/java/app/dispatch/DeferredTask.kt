/*
 * Packs an integer selector and up to four untyped values into a Runnable, so a deferred SDK call
 * can be posted to an executor or handler and run later. Each secondary constructor moves its
 * typed parameters into the first, second, third and extra slots, and some fix the selector. run()
 * then casts the slots back to the types the chosen call expects, often in a different order than
 * they were stored. Callers must store values whose runtime types match the casts of the selected
 * branch, or run() throws ClassCastException. Kind 15 is the only branch that catches failures
 * itself.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

import com.amazon.aps.shared.util.APSNetworkManager
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b1
import com.applovin.impl.f
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.context.h
import com.appodeal.ads.g7
import com.appodeal.ads.m1_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.n1_2
import com.appodeal.ads.n3
import com.appodeal.ads.n6_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.q_2
import com.appodeal.ads.t5_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.y_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.mintegral.MintegralAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import com.ironsource.qr
import com.ironsource.rr
import com.ironsource.xr
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.n0
import com.my.tracker.obfuscated.x0
import com.my.tracker.obfuscated.x1_2
import com.my.tracker.obfuscated.z2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`

import java.io.File
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that performs one of several deferred SDK calls, selected by [kind],
 * passing the stored values as the call's arguments.
 */
class DeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Fixes the selector to 15. The ad object goes into first, the context provider into second,
     * the params into third and the callback into extra, which is where run() reads each of them
     * back.
     */
    constructor(adObject: t5_2?, contextProvider: h?, params: AdUnitParams?, callback: y_2?, network: n6_2?) :
        this(adObject, contextProvider, params, callback, 15)

    /**
     * Stores the listener in second and the config in extra. Kinds 18 and 20 read the config from
     * extra and the name from third, and cast the listener slot to the kind's listener type.
     */
    constructor(adapter: MintegralAdapter?, config: JSONObject?, name: String?, listener: Any?, kind: Int) :
        this(adapter, listener, name, config, kind)

    /**
     * Context goes into first and target into second. Kind 6 takes its receiver from second and
     * its context from first, and casts the callback slot to ViewGroup, which implements
     * KeyEvent.Callback.
     */
    constructor(target: Any?, callback: KeyEvent.Callback?, context: Context?, argument: Any?, kind: Int) :
        this(context, target, callback, argument, kind)

    /**
     * Swaps the last two value parameters, so the String always lands in the third slot.
     */
    constructor(first: Any?, second: Any?, extra: Any?, third: String?, kind: Int) :
        this(first, second, third, extra, kind)

    /**
     * The String given second is stored in third, and the value given third is stored in second.
     */
    constructor(first: Any?, third: String?, second: Any?, extra: Any?, kind: Int) :
        this(first, second, third, extra, kind)

    /**
     * Rotates the three strings into the slots: second parameter to first, third to second, first
     * to third. Kinds 17 and 19 pass third, first, second, which hands them on in the order this
     * constructor received them.
     */
    constructor(
        thirdValue: String?,
        firstValue: String?,
        secondValue: String?,
        handler: BaseExtraInterfaceForHandler?,
        kind: Int,
    ) : this(firstValue as Any?, secondValue as Any?, thirdValue as Any?, handler as Any?, kind)

    /**
     * Fixes kind 22 and stores the context first. run() then passes items, name, callback and
     * context, restoring this constructor's parameter order.
     */
    constructor(items: ArrayList<*>?, name: String?, callback: n0.b?, context: Context?) :
        this(context, items, name, callback, 22)

    /**
     * Any kind outside 0..28, including negatives, falls through to the final else branch.
     */
    override fun run() {
        when (kind) {
            0 -> InMobiSdk.a(first as Context?, second as SdkInitializationListener?, third as String?, extra as JSONObject?)
            1 -> LevelPlayNativeAd.b(
                first as LevelPlayNativeAd?,
                second as AdapterNativeAdData?,
                third as AdapterNativeAdViewBinder?,
                extra as AdInfo?,
            )
            2 -> MediaSourceEventListener.EventDispatcher.b(
                first as MediaSourceEventListener.EventDispatcher?,
                second as MediaSourceEventListener?,
                third as MediaSource.MediaPeriodId?,
                extra as MediaLoadData?,
            )
            // The second and third slots are swapped when passed on, so the String stored in third
            // becomes the call's second argument.
            3 -> APSNetworkManager.a(first as APSNetworkManager?, third as String?, second as String?, extra as String?)
            // The Activity is read from extra and the String from third, so callers must store
            // them in that order.
            4 -> b1.c(first as b1?, second as com.applovin.impl.adview.a_2?, extra as Activity?, third as String?)
            5 -> f.a(first as f?, second as f.b?, third as String?, extra as String?)
            // The receiver comes from second and the context from first, matching the
            // context-first constructor.
            6 -> h2_2.c(second as h2_2?, first as Context?, extra as AppLovinFullscreenAdViewObserver?, third as ViewGroup?)
            7 -> l2_2.r(
                first as AppLovinAdViewEventListener?,
                second as AppLovinAd?,
                third as AppLovinAdView?,
                extra as AppLovinAdViewDisplayErrorCode?,
            )
            // The receiver is taken from second and the context from first, the reverse of kind 9,
            // which takes its receiver from first.
            8 -> MaxFullscreenAdImpl.j(
                second as MaxFullscreenAdImpl?,
                third as Activity?,
                first as Context?,
                extra as com.applovin.impl.mediation.d_2.b?,
            )
            9 -> MaxFullscreenAdImpl.c(first as MaxFullscreenAdImpl?, third as String?, second as String?, extra as Activity?)
            10 -> com.applovin.impl.sdk.c.b(
                first as com.applovin.impl.sdk.c?,
                second as File?,
                third as com.applovin.impl.sdk.c.c_2?,
                extra as com.applovin.impl.sdk.c.a_2?,
            )
            11 -> ImageViewUtils.d(first as j_2?, third as String?, second as ImageView?, extra as Uri?)
            12 -> z1_2.a(first as z1_2?, third as String?, second as y1_2?, extra as JSONObject?)
            13 -> {
                val target = first as n3?
                n1_2.a
                // Renames the current worker thread. The new name stays on the thread for any
                // later task it runs, because it is never restored.
                Thread.currentThread().name = "ApdNotifyAdLoadFailed"
                val network = second as n6_2?
                val adObject = third as t5_2?
                target!!.a.p(network, adObject)
            }
            14 -> m1_2.a(
                first as ContextProvider?,
                second as n6_2?,
                third as q_2?,
                extra as AdNetworkInitializationListener?,
            )
            15 -> {
                val contextProvider = second as h?
                val params = third as AdUnitParams?
                val adObject = first as t5_2
                // Every Throwable from load, errors included, is caught and turned into a loading
                // error for the callback.
                try {
                    n1_2.a
                    Thread.currentThread().name = "ApdAdObjectLoad"
                    adObject.f_3.load(contextProvider, adObject.g, params, adObject.h_3)
                } catch (e: Throwable) {
                    val callback = extra as y_2?
                    Log.log(e)
                    // A JSONException thrown by load is reported as IncorrectAdunit; any other
                    // throwable, such as an IllegalStateException, is reported as InternalError.
                    val isJsonError = e is JSONException
                    // If no callback was stored, callback!! throws inside the catch block, and
                    // that exception leaves run().
                    val listener = callback!!.a as g7
                    if (isJsonError) {
                        listener.a(LoadingError.IncorrectAdunit)
                    } else {
                        listener.a(LoadingError.InternalError)
                    }
                }
            }
            // Mirrors kind 2, but with the com.google.android.exoplayer2 types in place of the
            // media3 ones.
            16 -> com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.d(
                first as com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher?,
                second as com.google.android.exoplayer2.source.MediaSourceEventListener?,
                third as com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?,
                extra as com.google.android.exoplayer2.source.MediaLoadData?,
            )
            17 -> MintegralAdapter.a(third as String?, first as String?, second as String?, extra as MBBidRewardVideoHandler?)
            // The config is read from extra and the listener from second, the slots chosen by the
            // adapter constructor.
            18 -> MintegralAdapter.d(
                first as MintegralAdapter?,
                extra as JSONObject?,
                third as String?,
                second as RewardedVideoSmashListener?,
            )
            19 -> MintegralAdapter.g(third as String?, first as String?, second as String?, extra as MBBidNewInterstitialHandler?)
            20 -> MintegralAdapter.f(
                first as MintegralAdapter?,
                extra as JSONObject?,
                third as String?,
                second as InterstitialSmashListener?,
            )
            // Both first and extra are cast to Context, so the same or two different contexts can
            // be stored there.
            21 -> xr.h(first as Context?, second as qr?, third as rr?, extra as Context?)
            22 -> n0.h(second as ArrayList<*>?, third as String?, extra as n0.b?, first as Context?)
            23 -> x0.b(first as Context?, second as z2_2?, third as f0_2?, extra as x1_2?)
            // The request is read from extra here but from third in kind 25, so these two kinds
            // expect the request in different slots.
            24 -> PersonalizeApiClient.a(
                first as PersonalizeApiClient?,
                second as PersonalizeApiClient.OnCompleteListener?,
                extra as PersonalizeRequest?,
                third as String?,
            )
            25 -> PersonalizeApiClient.c(
                first as PersonalizeApiClient?,
                second as PersonalizeApiClient.OnCompleteListener?,
                third as PersonalizeRequest?,
                extra as PersonalizeResponse?,
            )
            // The String comes from third and the two Runnables from second and extra, in that
            // order.
            26 -> LinkHandler.d(first as LinkHandler?, third as String?, second as Runnable?, extra as Runnable?)
            27 -> SmaatoSdkRepository.i(
                first as SmaatoSdkRepository?,
                second as Consumer<*>?,
                third as SomaAdRequest?,
                extra as Consumer<*>?,
            )
            // The initializer comes from second and the String from third. The Lazy in extra is
            // passed on as the Lazy itself, not as its value.
            28 -> VungleInitializer.a(first as Context?, third as String?, second as VungleInitializer?, extra as Lazy<*>?)
            else -> `BaseAdLoader$assetDownloadListener$1`.a(
                first as File?,
                second as `BaseAdLoader$assetDownloadListener$1`?,
                third as DownloadRequest?,
                extra as BaseAdLoader?,
            )
        }
    }
}
