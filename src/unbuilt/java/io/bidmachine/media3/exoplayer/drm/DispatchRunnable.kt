/*
 * Bundles many unrelated deferred calls into one Runnable type. Each instance holds a target, an
 * argument, a value and an integer selector, and run() casts the three objects to the types its
 * branch expects before calling a helper or running inline steps. The creator must pair the
 * selector with objects of matching types, because a mismatch only throws ClassCastException when
 * run() executes, not when the instance is built. Selectors 0 to 28 each have their own branch,
 * and every other value falls to the final branch. Instances hold no mutable state of their own,
 * so running one twice repeats the same call.
 */
package io.bidmachine.media3.exoplayer.drm

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import adstates.AdPlaybackStates

import app.expression.value.DispatchFunction

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.inmobi.media.E0
import com.inmobi.media.Lb
import com.inmobi.media.N7
import com.inmobi.media.Qb
import com.inmobi.media.T7
import com.inmobi.media.V1
import com.inmobi.media.b2_2
import com.inmobi.media.ea_2
import com.inmobi.media.h6_2
import com.ironsource.adapters.verve.banner.VerveBannerAdListener
import com.ironsource.adapters.verve.banner.VerveBannerAdapter
import com.my.tracker.campaign.CampaignService
import com.ogury.ed.internal.ib
import com.ogury.ed.internal.w1_2
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.vungle.ads.BannerAd
import com.vungle.ads.VungleAdSize

import consumers.DispatchConsumer

import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Timeline
import io.bidmachine.media3.common.VideoFrameProcessingException
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.media3.exoplayer.video.VideoSink
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer
import io.bidmachine.util.Executable
import io.bidmachine.util.appintents.IntentUtilsKt
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.h
import io.sentry.android.replay.q_2
import io.sentry.cache.f
import io.sentry.e5_2
import io.sentry.p4_2
import io.sentry.s2_2
import io.sentry.u2_2
import io.sentry.z3

import java.io.BufferedWriter
import java.io.IOException
import java.io.StringWriter

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import net.pubnative.lite.sdk.UserAgentProvider
import net.pubnative.lite.sdk.views.HyBidAdView

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.adapter.DemandId
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.ext.height
import org.bidon.sdk.ads.banner.ext.width
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject

import vast.VastUrlHandler

/**
 * Runnable that performs one of several deferred calls, chosen by [type],
 * on the three stored arguments.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val value: Any?,
    @JvmField val type: Int,
) : Runnable {

    /**
     * The casts happen on whatever thread runs this runnable, so a wrong pairing of selector and
     * objects surfaces there rather than where the instance was constructed.
     */
    override fun run() {
        when (type) {
            // Cases 0 to 8 only forward the three objects, in stored order, to a static helper;
            // the branch fixes nothing but their expected types.
            0 -> DrmSessionEventListener.EventDispatcher.c(
                target as DrmSessionEventListener.EventDispatcher,
                arg as DrmSessionEventListener,
                value as Exception
            )

            1 -> MediaSourceEventListener.EventDispatcher.d(
                target as MediaSourceEventListener.EventDispatcher,
                arg as MediaSourceEventListener,
                value as MediaLoadData
            )

            2 -> AdsMediaSource.b.b(
                target as AdsMediaSource.b,
                arg as MediaSource.MediaPeriodId,
                value as IOException
            )

            3 -> ServerSideAdInsertionMediaSource.a(
                target as ServerSideAdInsertionMediaSource,
                arg as AdPlaybackStates,
                value as Timeline
            )

            4 -> CompositingVideoSinkProvider.e.a(
                target as CompositingVideoSinkProvider.e,
                arg as VideoSink.Listener,
                value as VideoSize
            )

            5 -> CompositingVideoSinkProvider.e.c(
                target as CompositingVideoSinkProvider.e,
                arg as VideoSink.Listener,
                value as VideoFrameProcessingException
            )

            6 -> VideoRendererEventListener.EventDispatcher.b(
                target as VideoRendererEventListener.EventDispatcher,
                arg as Format,
                value as DecoderReuseEvaluation
            )

            7 -> PlayerView.c.b(target as PlayerView.c, arg as SurfaceView, value as Runnable)
            8 -> BaseCompositeMeasurer.a(target as BaseCompositeMeasurer, arg as Handler, value as Runnable)
            9 -> {
                val bitmap = target as Bitmap
                val recorder = arg as q_2
                val root = value as io.sentry.android.replay.viewhierarchy.e
                // The Canvas draws straight into the passed bitmap, and the matrix from the
                // recorder's lazy field is set before any drawing, so every draw made through the
                // function below is transformed by it.
                val canvas = Canvas(bitmap)
                canvas.setMatrix((recorder.l as Lazy<*>).value as Matrix)
                root.b(DispatchFunction(recorder, bitmap, canvas, 3))
                // Copying to a non-mutable ARGB_8888 bitmap detaches the result from the source
                // bitmap, which is recycled at the end of this branch; only the copy is handed on
                // and kept.
                val screenshot = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                val integration: ReplayIntegration = recorder.e
                integration.e(screenshot)
                // The previously stored copy is recycled before being replaced, so through this
                // branch the recorder keeps only the latest copy.
                recorder.o?.recycle()
                recorder.o = screenshot
                // m is reset only on this path; if any earlier step throws, the flag keeps its old
                // value and the source bitmap is not recycled.
                recorder.m.set(false)
                // After this the target bitmap is unusable, so the creator of this runnable must
                // not draw into it again.
                bitmap.recycle()
            }

            10 -> {
                val task = target as Runnable
                val options = arg as p4_2
                val taskName = value as String
                // Any Throwable from the task is caught and logged at error level with the task
                // name, not rethrown, so the runnable itself always completes normally.
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.a(z3.ERROR, "Failed to execute task $taskName", e)
                }
            }

            11 -> {
                val persister = target as io.sentry.android.replay.util.b
                val event = arg as s2_2
                val cache = value as h
                // The event is serialized into an in-memory writer, and the resulting string is
                // passed as a whole to cache.n under the key held in persister.b.
                val writer = StringWriter()
                persister.c.serializer.f(event, BufferedWriter(writer))
                cache.n(persister.b, writer.toString())
            }

            12 -> {
                val cache = target as f
                val traceContext = arg as e5_2?
                if (traceContext == null) {
                    val propagation = (value as u2_2).q
                    val defaultContext = e5_2(propagation.a, propagation.b, "default", null, null)
                    defaultContext.j = "auto"
                    cache.h(defaultContext, "trace.json")
                } else {
                    cache.h(traceContext, "trace.json")
                }
            }

            13 -> CampaignService.a(target as CampaignService, arg as String, value as io.bidmachine.media3.exoplayer.offline.e)
            14 -> IntentUtilsKt.a(target as Context, arg as String, value as Executable)
            // Only in this branch is value passed without a cast, so any object, including null,
            // reaches the helper unchecked.
            15 -> ib.a(target as ib, arg as Function1<*, *>, value)
            16 -> w1_2.a(target as w1_2, arg as Function1<*, *>, value as Throwable)
            17 -> {
                val handler = target as VastUrlHandler
                // inProgress is cleared first, so the flag is reset even if the callback below
                // throws, though the log line would then be skipped.
                handler.inProgress.set(false)
                // onNotNull skips a null callback. The value may also be null, and string
                // concatenation then puts the text "null" in the logged message.
                Objects.onNotNull(arg as Runnable?, DispatchConsumer(8))
                handler.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + (value as String?))
            }

            18 -> UserAgentProvider.a(target as UserAgentProvider, arg as Context, value as SharedPreferences)
            19 -> {
                val impl = target as org.bidon.dtexchange.impl.e
                val adParams = value as org.bidon.dtexchange.impl.f
                val adSpot = arg as InneractiveAdSpot?
                val selectedUnitController = adSpot?.selectedUnitController
                val controller = selectedUnitController as? InneractiveAdViewUnitController
                if (controller != null) {
                    val applicationContext: Context? = adParams.a.applicationContext
                    // Without an application context no layout is made and impl.d is left
                    // unchanged.
                    if (applicationContext != null) {
                        val layout = FrameLayout(applicationContext)
                        controller.setEventsListener(org.bidon.dtexchange.impl.b(impl))
                        controller.bindView(layout)
                        impl.d = AdViewHolder(layout)
                    }
                }
                // A fill event is emitted only when impl.b.getAd() is non-null, whether or not a
                // view was bound above.
                val ad = impl.b.getAd()
                if (ad != null) {
                    impl.emitEvent(AdEvent.Fill(ad))
                }
            }

            20 -> `BannerManager$showAd$1$1`.d(target as BannerManager, arg as Ad, value as AdValue)
            21 -> {
                val adParams = target as org.bidon.unityads.impl.d_2
                val placementId = arg as String
                val impl = value as org.bidon.unityads.impl.c
                val format: BannerFormat = adParams.b
                // Width and height come from BannerFormat extension properties, so the size
                // depends only on adParams.b.
                val width = format.width
                val height = format.height
                val size = UnityBannerSize(width, height)
                val activity: Activity = adParams.a
                val view = BannerView(activity, placementId, size)
                // The view is stored in impl.c before the listener is attached and load() is
                // called, so callbacks raised during loading can already reach it through impl.
                impl.c = view
                view.setListener(org.bidon.unityads.impl.b(impl))
                view.load()
            }

            22 -> {
                val adParams = target as org.bidon.vungle.impl.b
                val placementId = arg as String
                val impl = value as org.bidon.vungle.impl.e
                // The when covers every BannerFormat. Adaptive depends on the device: on a tablet
                // it maps to BANNER_LEADERBOARD, on a phone to BANNER.
                val size = when (adParams.b) {
                    BannerFormat.MRec -> VungleAdSize.MREC
                    BannerFormat.LeaderBoard -> VungleAdSize.BANNER_LEADERBOARD
                    BannerFormat.Banner -> VungleAdSize.BANNER
                    BannerFormat.Adaptive -> if (DeviceInfo.isTablet) VungleAdSize.BANNER_LEADERBOARD else VungleAdSize.BANNER
                }
                val activity: Activity = adParams.a
                val ad = BannerAd(activity, placementId, size)
                // As with the other banner branch, the ad is stored in impl before the listener
                // and the load call.
                impl.c_3 = ad
                ad.setAdListener(org.bidon.vungle.impl.d_2(impl, adParams))
                // An RTB bid needs a payload in adParams.f. If it is missing, LoadFailed is
                // emitted with IncorrectAdUnit naming "payload", and load is never called. Any
                // other bid type loads with no payload.
                if (adParams.c.bidType == BidType.RTB) {
                    val payload = adParams.f
                    if (payload == null) {
                        val demandId: DemandId = impl.b.demandId
                        val error = BidonError.IncorrectAdUnit(demandId, "payload")
                        impl.emitEvent(AdEvent.LoadFailed(error))
                    } else {
                        ad.load(payload)
                    }
                } else {
                    ad.load()
                }
            }

            // Cases 23 to 28 forward like cases 0 to 8. Branch 26 takes a String target, and
            // branch 28 calls its helper on the class of its second argument rather than its
            // first.
            23 -> VerveBannerAdapter.b(target as HyBidAdView, arg as String, value as VerveBannerAdListener)
            24 -> NativeAdRepository.s(target as NativeAdRepository, arg as Uri, value as ImageView)
            25 -> E0.a(target as E0, arg as Function0<*>, value as Function1<*, *>)
            26 -> Lb.c(target as String, arg as Map<*, *>, value as Qb)
            27 -> N7.a(target as N7, arg as T7, value as ViewGroup)
            // The next line, the else branch, catches every selector not matched above, including
            // negative values and values past 28. An unknown selector therefore fails with
            // ClassCastException unless its objects happen to fit that branch's casts.
            28 -> b2_2.a(target as V1, arg as b2_2, value as Handler)
            else -> ea_2.a(target as ea_2, arg as h6_2, value as JSONObject)
        }
    }

}
