/*
 * Adapts one object to many callback interfaces. Each instance holds a target and an integer kind,
 * and every interface method casts target to the type it expects and forwards the call, usually
 * passing its own arguments along. Where one method serves several callers, kind picks the branch,
 * and the last branch of each `when` takes every kind not listed. If the target or an argument has
 * the wrong type for the branch taken, the cast throws ClassCastException at call time. The
 * instance keeps no state beyond these two values, so the same object can handle repeated
 * callbacks.
 */
package io.bidmachine.media3.exoplayer

import com.my.target.n7_2
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativeAppwallAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.views.PromoCardRecyclerView
import com.my.target.u7_2
import com.my.target.w0_2
import com.my.target.x7_2

import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.TrackGroup
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.Consumer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.datasource.cache.CacheWriter
import io.bidmachine.media3.decoder.DecoderOutputBuffer
import io.bidmachine.media3.exoplayer.analytics.PlayerId
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil
import io.bidmachine.media3.exoplayer.offline.DownloadManager
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil
import io.bidmachine.media3.extractor.ExtractorsFactory
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor
import io.bidmachine.media3.extractor.mp4.Track
import io.bidmachine.media3.extractor.text.CuesWithTiming
import io.bidmachine.media3.extractor.text.SubtitleExtractor
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.utils.lazy.LazyValue
import io.sentry.c5_2
import io.sentry.e5_2
import io.sentry.o2_2
import io.sentry.t0_2
import io.sentry.t2_2
import io.sentry.u2_2
import io.sentry.v2_2

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One callback object for many interfaces; [kind] picks the action where a method serves several callers.
 */
class ListenerAdapter(val target: Any, val kind: Int) : ListenerSet.Event, z, Consumer, io.bidmachine.media3.exoplayer.mediacodec.l_2, RequirementsWatcher.Listener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, DecoderOutputBuffer.Owner, LazyValue, v2_2, io.sentry.util.f, t2_2, com.my.target.l_2.b, u7_2.b, m2.e, w0_2.a_2 {
    /**
     * Ignores kind, so the target must be a PromoCardRecyclerView whatever kind was given.
     */
    override fun a() {
        (target as PromoCardRecyclerView).a()
    }

    override fun accept(value: Any?) {
        // Kind 8 treats target as a Throwable and value as an event dispatcher. Every other kind,
        // not one particular value, is handled as the subtitle case.
        when (kind) {
            8 -> {
                DefaultDrmSession.a(target as Throwable, value as DrmSessionEventListener.EventDispatcher)
            }
            else -> {
                SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            }
        }
    }

    /**
     * Passes the incoming Track to the extractor's modifyTrack and returns its result, without
     * checking kind.
     */
    override fun apply(value: Any?): Any? = (target as FragmentedMp4Extractor).modifyTrack(value as Track)

    /**
     * Each branch casts target to a different type, so the kind chosen when building the adapter
     * must match the target's actual type.
     */
    override fun b(scope: u2_2) {
        when (kind) {
            18 -> {
                val tracker: io.sentry.android.core.m0_2 = target as io.sentry.android.core.m0_2
                // Acts only while the stored value is still 0, so once a session's start time has
                // been stored, later calls leave it unchanged.
                if (tracker.b.get() == 0L) {
                    val session: c5_2? = scope.k
                    if (session != null) {
                        val started = session.b
                        // A scope without a session, or a session without a start date, is
                        // skipped, leaving both the stored time and the flag untouched.
                        if ((started?.clone() as Date?) != null) {
                            tracker.b.set((session.b?.clone() as Date?)!!.time)
                            // The flag is set right after the time is stored, so here it turns
                            // true only when a start time has been recorded.
                            tracker.c.set(true)
                        }
                    }
                }
            }
            19 -> {
                // Unlike kind 18, this branch only records whether the scope's session has a start
                // date. It never clears the flag, so once it is true it stays true.
                val flag: AtomicBoolean = target as AtomicBoolean
                val session: c5_2? = scope.k
                if (session != null) {
                    val started = session.b
                    if ((started?.clone() as Date?) != null) {
                        flag.set(true)
                    }
                }
            }
            20 -> {
                val gestureListener: io.sentry.android.core.internal.gestures.f = target as io.sentry.android.core.internal.gestures.f
                // Locking scope.m makes the identity check and the call on the scope one step with
                // respect to other code that locks the same object.
                synchronized(scope.m) {
                    // Reference comparison: the scope is changed only if it still holds this exact
                    // object from the target, not merely an equal one.
                    if (scope.a === gestureListener.f) {
                        scope.a()
                    }
                }
            }
            // Kind 21 and the default branch both pass the target's g() result to the scope. Only
            // the default branch also stores a value derived from scope.c.
            21 -> {
                val captureStrategy: io.sentry.android.replay.capture.d_2 = target as io.sentry.android.replay.capture.g
                scope.b(captureStrategy.g())
            }
            else -> {
                val replayCapture: io.sentry.android.replay.capture.p_2 = target as io.sentry.android.replay.capture.p_2
                scope.b(replayCapture.g())
                val str: String? = scope.c
                // A null scope.c stores null instead of calling W0, which receives '.' and the
                // same string twice.
                replayCapture.l.setValue(replayCapture, io.sentry.android.replay.capture.d_2.r[2], if (str != null) ge.j_2.W0('.', str, str) else null)
            }
        }
    }

    /**
     * Returns the serializer reached through the target's b field. It is typed Any? here, so
     * callers must cast it.
     */
    override fun c(): Any? = (target as io.sentry.cache.a_2).b.serializer

    /**
     * Forwards to a static helper on ExoPlayerImplInternal, with the target first and info and
     * rendererOffset passed through unchanged.
     */
    override fun create(info: b0, rendererOffset: Long): a0_2 = ExoPlayerImplInternal.b(target as ExoPlayerImplInternal, info, rendererOffset)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)

    /**
     * The target is cast to ExtractorsFactory and passed with the player id to a static helper on
     * ProgressiveMediaSource.Factory.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor =
        ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, playerId)

    /**
     * The adapter stores no result, so every get() calls the activity helper again.
     */
    override fun get(): Any? = VideoPlayerActivity.a(target as VideoPlayerActivity)

    /**
     * The target is the Format being matched and the argument is the codec info. The integer score
     * comes straight from the helper.
     */
    override fun getScore(value: Any?): Int = MediaCodecUtil.b(target as Format, value as MediaCodecInfo)

    /**
     * Kinds 0 to 5 each pair the target with one player-state type. Any other kind, negative
     * values included, treats the target as a List.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                u_2.m(target as AudioAttributes, listener as Player.Listener)
            }
            1 -> {
                u_2.c.d(target as DeviceInfo, listener as Player.Listener)
            }
            2 -> {
                u_2.c.c(target as CueGroup, listener as Player.Listener)
            }
            3 -> {
                u_2.c.h(target as u_2.c, listener as Player.Listener)
            }
            4 -> {
                u_2.c.f(target as Metadata, listener as Player.Listener)
            }
            5 -> {
                u_2.c.e(target as VideoSize, listener as Player.Listener)
            }
            else -> {
                u_2.c.g(target as List<*>, listener as Player.Listener)
            }
        }
    }

    /**
     * All three byte counts are forwarded unchanged and in the same order.
     */
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    /**
     * The watcher and the notMetRequirements value go unchanged to the download manager helper.
     */
    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, notMetRequirements: Int) {
        DownloadManager.b(target as DownloadManager, watcher, notMetRequirements)
    }

    /**
     * The buffer must be the nested b_2 type. Any other DecoderOutputBuffer makes the cast throw.
     */
    override fun releaseOutputBuffer(buffer: DecoderOutputBuffer) {
        (target as io.bidmachine.media3.extractor.text.cea.b).releaseOutputBuffer(buffer as io.bidmachine.media3.extractor.text.cea.b.b_2)
    }

    /**
     * Kinds 25 and 26 cast the response to different types. Every other kind is handled as a
     * banner ad through a static helper.
     */
    override fun a(response: com.my.target.t_2, status: com.my.target.m_2) {
        when (kind) {
            25 -> {
                (target as NativeAd).a(response as n7_2, status)
            }
            26 -> {
                (target as NativeAppwallAd).a(response as x7_2, status)
            }
            else -> {
                NativeBannerAd.a(target as NativeBannerAd, response as n7_2, status)
            }
        }
    }

    /**
     * Casts the target to DefaultTrackSelector.Parameters and returns the helper's list for one
     * renderer index and track group.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, formatSupport: IntArray): List<*> =
        DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, group, formatSupport)

    /**
     * The incoming argument is never used. A new o2_2 replaces the scope's stored value, and a
     * context built from its a and b is sent to every scope observer.
     */
    override fun a(current: o2_2) {
        val freshContext: o2_2 = o2_2()
        val scope: u2_2 = target as u2_2
        scope.q = freshContext
        // The context gets the fixed strings "default" and "auto" before any observer runs, so
        // every observer receives the same object.
        val spanContext: e5_2 = e5_2(freshContext.a, freshContext.b, "default", null, null)
        spanContext.j = "auto"
        val observers: Iterator<t0_2?> = scope.j.scopeObservers.iterator()
        while (observers.hasNext()) {
            // Observers are called in iteration order. A null entry fails the !! check with a
            // NullPointerException, and the remaining observers are skipped.
            observers.next()!!.b(spanContext, scope)
        }
    }
}
