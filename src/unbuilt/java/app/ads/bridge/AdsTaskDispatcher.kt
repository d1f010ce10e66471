/*
 * Runs one of many small tasks, chosen by an integer kind, against a stored receiver that it casts
 * to the type that task expects. Most branches forward to a single method on the receiver. A few
 * do real work inline: building an overlay layout for a native ad view, reading or creating a
 * stored audience bucket, assembling general analytics parameters from the current session, and
 * restoring session history from preferences to start a new session. ThemedContextWrapper uses
 * kind 0 as the initializer of its lazy resources. Each instance is fixed to one receiver and one
 * kind, so one receiver can back several tasks through separate instances.
 */
package app.ads.bridge

import a2.s_2

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout

import c0.e2

import c8.g

import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.Appodeal
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.context.h
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.f1_2
import com.appodeal.ads.s0_2
import com.appodeal.ads.s5
import com.appodeal.ads.storage.f
import com.appodeal.ads.storage.m_2
import com.appodeal.ads.storage.q_2
import com.appodeal.ads.utils.session.j_2
import com.appodeal.ads.utils.session.k_2
import com.homm.cgames.app.R
import com.moloco.sdk.internal.publisher.a0_2
import com.moloco.sdk.internal.publisher.x0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h0_2

import ge.r_2

import ie.c0_2
import ie.f0_2
import ie.m0_2

import java.util.Random
import java.util.UUID

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

import ld.i0_2
import ld.t_2

import le.e1_2
import le.h1_2
import le.q1

import org.json.JSONArray
import org.json.JSONObject

/**
 * The receiver's runtime type must match what the branch for kind expects. A mismatch fails with a
 * ClassCastException when invoke runs, not at construction. Kinds 0 to 28 have their own branches,
 * and every other value falls through to the last one.
 */
class AdsTaskDispatcher(
    val receiver: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns the task's value, or Unit for tasks that only cause a side effect, so a caller typed
     * to expect a specific value must be paired with a matching kind.
     */
    override fun invoke(): Any? {
        // Both values are read on every call, though only kinds 9, 12, 25 and 26 use them.
        val storageType = f.Default
        val sharingStarted = h1_2.a
        return when (kind) {
            // Calls resourcesOf rather than getResources, because the wrapper's getResources reads
            // the lazy value that this branch initializes and would re-enter it.
            0 -> WrappedResources((receiver as ThemedContextWrapper).resourcesOf())
            1 -> {
                (receiver as g).c()
                Unit
            }

            2 -> {
                (receiver as c8.e).invoke()
                Unit
            }

            3 -> {
                (receiver as AdNetworkInitializationListener).onInitializationFinished()
                Unit
            }

            4 -> com.appodeal.ads.context.b(receiver as s_2)
            5 -> {
                (receiver as com.appodeal.ads.n_2).invoke()
                Unit
            }

            6 -> {
                val nativeAd = receiver as com.appodeal.ads.nativead.a_2
                // Passes the native ad together with four of its own fields to s5 and returns that
                // result.
                s5(nativeAd, nativeAd.b_3, nativeAd.d, nativeAd.e, nativeAd.f_3)
            }

            // Builds a full-size RelativeLayout inset by the same margin on all four sides, gives
            // it a press-state background, adds it to the receiver and returns the new layout.
            7 -> (receiver as com.appodeal.ads.nativead.d_2).run {
                RelativeLayout(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        setMargins(
                            com.appodeal.ads.nativead.e.a,
                            com.appodeal.ads.nativead.e.a,
                            com.appodeal.ads.nativead.e.a,
                            com.appodeal.ads.nativead.e.a
                        )
                    }
                    // Both the pressed and the default state are transparent, so the layer shows
                    // no color either way. The empty state array must come last, because
                    // StateListDrawable picks the first matching entry and an empty array matches
                    // every state.
                    background = StateListDrawable().apply {
                        alpha = 100
                        addState(
                            intArrayOf(android.R.attr.state_pressed),
                            ColorDrawable(Color.TRANSPARENT)
                        )
                        addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
                    }
                }.also {
                    addView(it)
                }
            }

            8 -> com.appodeal.ads.regulator.shared.a_2(receiver as com.appodeal.ads.regulator.shared.c, 0)
            9 -> (receiver as com.appodeal.ads.segments.d_2).run {
                // Returns the stored bucket when present; -1 is the marker for absent. Otherwise
                // it draws a new value in 1..100 (nextInt(100) gives 0..99, so 0 becomes 1 and 99
                // becomes 100), hands it to m_2 under the storage's scope through f0_2.C, and
                // returns that new value.
                a.a.b(storageType).getInt("part_of_audience", -1)
                    .takeIf { it != -1 } ?: Random().nextInt(100).plus(1).also { newPartOfAudience ->
                    f0_2.C(
                        a.a.b_3.value as CoroutineScope,
                        null,
                        null,
                        m_2(a.a, newPartOfAudience, null, 1),
                        3
                    )
                }
            }

            10 -> f0_2.c(
                ((receiver as q_2).a.value as kotlinx.coroutines.c).plus(c0_2("AdpKeyValueStorage"))
            )

            11 -> {
                // Without a context, or when no package info comes back, the package name and
                // version become the string "null" and the version code becomes 0.
                val context = h.b.a.b
                val packageInfo: PackageInfo? =
                    if (context != null) com.appodeal.ads.utils.app.b.g.getPackageInfo(context) else null
                val appInfo: Triple<String?, String?, Int> = if (packageInfo != null) {
                    Triple(packageInfo.packageName, packageInfo.versionName, packageInfo.versionCode)
                } else {
                    Triple(null, null, 0)
                }
                val (packageName, versionName, versionCode) = appInfo
                // With no current session, every session-derived number is 0 and the UUID is the
                // string "null".
                val session = k_2.b.a.a()
                val ifa = f1_2.f.id
                val sessionId = session?.b?.a?.toLong() ?: 0L
                val sessionUuid = session?.b?.b ?: "null"
                // Adds f to the time elapsed since h, where an h of 0 adds nothing. For example, f
                // = 5000, h = 10000 and elapsedRealtime = 13000 give 8000.
                val sessionUptimeMonotonic = if (session != null) {
                    val current = session.b
                    current.f + (if (current.h == 0L) 0L else SystemClock.elapsedRealtime() - current.h)
                } else {
                    0L
                }
                val sessionStartMonotonic = session?.b?.d ?: 0L
                // Same sum as above, but it starts from the value stored on session.a instead of
                // the current session's f.
                val appUptime = if (session != null) {
                    val storedUptime = session.a.c
                    val current = session.b
                    val sinceResume = if (current.h == 0L) 0L else SystemClock.elapsedRealtime() - current.h
                    sinceResume + storedUptime
                } else {
                    0L
                }
                val aggregate = session?.a() ?: 0L
                GeneralParams(
                    ifa,
                    sessionId,
                    sessionUuid,
                    sessionUptimeMonotonic,
                    sessionStartMonotonic,
                    appUptime,
                    aggregate,
                    packageName ?: "null",
                    versionName ?: "null",
                    versionCode,
                    Appodeal.getSegmentId()
                )
            }

            12 -> {
                // Restores or creates the app session, advances it, rebuilds the session history,
                // opens a new session, persists the combined state and returns it.
                val interactor = receiver as j_2
                val sessionsStore = interactor.c_3
                val maxSessions = ((interactor.d.f as q1).value as Number).toInt()
                val appStorage =
                    (sessionsStore.b_3 as com.smaato.sdk.core.remoteconfig.global.e).c as com.appodeal.ads.storage.c
                val appPrefs = appStorage.a
                // Presence of first_ad_session_launch_time shows whether app session data was ever
                // written. getLong alone could not tell an absent key from a stored 0.
                val firstLaunchTime: Long? =
                    if (!appPrefs.b(storageType).contains("first_ad_session_launch_time")) {
                        null
                    } else {
                        appPrefs.b(storageType).getLong("first_ad_session_launch_time", 0L)
                    }
                val appSession = if (firstLaunchTime != null) {
                    val sessionId = appStorage.a.b(storageType).getLong("session_id", 0L).toInt()
                    val prefs = appStorage.a
                    val appUptime = prefs.b(storageType).getLong("app_uptime", 0L)
                    val appUptimeMonotonic = prefs.b(storageType).getLong("app_uptime_m", 0L)
                    com.appodeal.ads.utils.session.a_2(appUptime, appUptimeMonotonic, firstLaunchTime, sessionId)
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    appStorage.a.b(storageType).edit().putLong("first_ad_session_launch_time", currentTimeMillis)
                        .putLong("session_id", 0L).putLong("app_uptime", 0L).putLong("app_uptime_m", 0L).apply()
                    com.appodeal.ads.utils.session.a_2(0L, 0L, currentTimeMillis, 0)
                }
                // Same app session with the session counter advanced by one
                val initialSession =
                    com.appodeal.ads.utils.session.a_2.a(appSession, appSession.a + 1, 0L, 0L, 14)
                logInternal("SessionsInteractor", "Initial $initialSession")
                val sessionStorage =
                    (sessionsStore.b_3 as com.smaato.sdk.core.remoteconfig.global.e).c as com.appodeal.ads.storage.c
                val sessionPrefs = sessionStorage.a
                // A missing UUID, or one that r_2.j0 rejects, leaves no last session to restore.
                // Otherwise the last session is rebuilt from its stored id, start times and
                // uptimes, with its final three fields set to 0.
                val storedSession = sessionPrefs.b(storageType).getString("session_uuid", null)
                    ?.takeUnless { r_2.j0(it) }
                    ?.let { uuid ->
                        com.appodeal.ads.utils.session.b(
                            sessionPrefs.b(storageType).getLong("session_id", 0L).toInt(),
                            uuid,
                            sessionPrefs.b(storageType).getLong("session_start_ts", 0L),
                            sessionPrefs.b(storageType).getLong("session_start_ts_m", 0L),
                            sessionPrefs.b(storageType).getLong("session_uptime", 0L),
                            sessionPrefs.b(storageType).getLong("session_uptime_m", 0L),
                            0L,
                            0L,
                            0L
                        )
                    }
                val lastSession = if (storedSession != null) {
                    ae.a_2.K(storedSession)
                } else {
                    emptyList<com.appodeal.ads.utils.session.b>()
                }
                // Any failure here yields null, which is treated as an empty history; this covers
                // a missing sessions_array key, which makes JSONArray fail, and malformed JSON.
                // Entries that parse to null are dropped without discarding the rest.
                val previousSessions = runCatching {
                    val json = sessionStorage.a.b(storageType).getString("sessions_array", null)
                    val sessions = ArrayList<com.appodeal.ads.utils.session.b>()
                    for (item in JSONArray(json).asList<JSONObject>()) {
                        val parsed = com.smaato.sdk.core.remoteconfig.global.e.r(item)
                        if (parsed != null) {
                            sessions.add(parsed)
                        }
                    }
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: $sessions")
                    sessions
                }.getOrNull()
                // The stored history and the restored last session are combined with t_2.i1, and
                // t_2.s1 then applies the maxSessions count read from the interactor's d.f value.
                val sessions = t_2.s1(
                    t_2.i1(previousSessions ?: emptyList<com.appodeal.ads.utils.session.b>(), lastSession),
                    maxSessions
                )
                val currentTimeMillis = System.currentTimeMillis()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val newUuid = UUID.randomUUID().toString()
                // The new session gets a fresh random UUID and starts now. The current wall-clock
                // and monotonic times fill both its start pair and the later time pair, and all
                // uptimes are 0.
                val newSession = com.appodeal.ads.utils.session.b(
                    initialSession.a,
                    newUuid,
                    currentTimeMillis,
                    elapsedRealtime,
                    0L,
                    0L,
                    currentTimeMillis,
                    elapsedRealtime,
                    0L
                )
                // The state holds the advanced app session, the new session and the history. It is
                // handed to s0_2 together with sessionsStore and run through f0_2.C on a scope
                // named ApdSessionsInteractor, and the result of e1_2.c(state) is returned.
                val state = com.appodeal.ads.utils.session.c(initialSession, newSession, sessions)
                f0_2.C(
                    f0_2.c(m0_2.c.plus(c0_2("ApdSessionsInteractor"))),
                    null,
                    null,
                    s0_2(sessionsStore, state, null, 9),
                    3
                )
                e1_2.c(state)
            }

            // Kinds 13 to 17 share one shape: create a MethodChannel on b_3.c with a name ending in
            // the ad type, set the receiver as its handler, and return the channel.
            13 -> (receiver as com.appodeal.appodeal_flutter.b).run {
                io.flutter.plugin.common.MethodChannel(
                    b_3.c,
                    "appodeal_flutter/adrevenue"
                ).also {
                    it.setMethodCallHandler(this)
                }
            }

            14 -> (receiver as com.appodeal.appodeal_flutter.g).run {
                io.flutter.plugin.common.MethodChannel(
                    b_3.c,
                    "appodeal_flutter/banner"
                ).also {
                    it.setMethodCallHandler(this)
                }
            }

            15 -> (receiver as com.appodeal.appodeal_flutter.q_2).run {
                io.flutter.plugin.common.MethodChannel(
                    b_3.c,
                    "appodeal_flutter/interstitial"
                ).also {
                    it.setMethodCallHandler(this)
                }
            }

            16 -> (receiver as com.appodeal.appodeal_flutter.r_2).run {
                io.flutter.plugin.common.MethodChannel(
                    b_3.c,
                    "appodeal_flutter/mrec"
                ).also {
                    it.setMethodCallHandler(this)
                }
            }

            17 -> (receiver as com.appodeal.appodeal_flutter.s_2).run {
                io.flutter.plugin.common.MethodChannel(
                    b_3.c,
                    "appodeal_flutter/rewarded"
                ).also {
                    it.setMethodCallHandler(this)
                }
            }

            18 -> {
                val logConfig = receiver as c0.q_2
                // Reads the system property through reflection; any failure leaves logging disabled
                val property = try {
                    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.enable_logs") as String
                } catch (e: Exception) {
                    null
                }
                // An empty property becomes null first. parseBoolean returns true only for "true"
                // in any letter case, so a missing, empty or other value leaves logging off.
                logConfig.a = java.lang.Boolean.parseBoolean(property?.takeIf { !TextUtils.isEmpty(it) })
                Unit
            }

            19 -> (receiver as com.moloco.sdk.internal.g).a.verifyBannerVisible
            20 -> (receiver as com.moloco.sdk.internal.ortb.model.d_2).d.c
            21 -> ((receiver as e2).c as com.moloco.sdk.internal.ortb.model.d_2).c_3?.let { a0_2(it) }
            22 -> (receiver as com.moloco.sdk.internal.publisher.nativead.model.n_2).run {
                // The four parts are joined from the left: a with b_3 first, then c, then d.
                i0_2.r0(i0_2.r0(i0_2.r0(a, b_3), c), d)
            }

            23 -> h0_2.c(receiver as Context)
            // The answer comes from the receiver's resources, so it follows the resource
            // qualifiers of the current configuration.
            24 -> (receiver as com.moloco.sdk.internal.services.q_2).a.resources.getBoolean(R.bool.isTablet)
            // Kinds 25 and 26 follow one pattern: they combine the controller's flow with its m.f
            // (e.f for kind 26) through fc.s_2 and an h value built from 3 and 1 (3 and 2 for kind
            // 26). The result then goes to e1_2.z with the controller's scope, the shared h1_2.a
            // and false.
            25 -> {
                val controller = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2
                val flow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2.c(controller)
                e1_2.z(
                    fc.s_2(
                        flow,
                        controller.m.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h(3, 1, null)
                    ),
                    controller.scope,
                    sharingStarted,
                    false
                )
            }

            26 -> {
                val controller = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
                e1_2.z(
                    fc.s_2(
                        controller.g,
                        controller.e.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h(3, 2, null)
                    ),
                    controller.d,
                    sharingStarted,
                    false
                )
            }

            27 -> {
                // Clears the stream's three references and returns Unit.
                val stream = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c
                stream.c = null
                stream.d = null
                stream.e = null
                Unit
            }

            // When adShowListener is null, nothing is called and Unit is still returned.
            28 -> {
                (receiver as u1_2).adShowListener?.a()
                Unit
            }

            else -> {
                (receiver as x0).a()
                Unit
            }
        }
    }
}
