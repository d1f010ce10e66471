/*
 * Wraps argument-less static SDK calls in one Runnable keyed by an integer, so a single class can
 * be posted for many background jobs. run() switches on kind. Most branches make one call; a few
 * rename the current thread, drain a shared callback list, or hook the window manager's view list.
 * Any kind above 28, or below 0, reaches the final else call. The task holds no state besides
 * kind, so running an instance again repeats its call.
 */
package app.dispatch

import android.util.Log
import android.view.View

import com.amazon.device.ads.DtbDeviceRegistration
import com.applovin.impl.d7_2
import com.appodeal.ads.i6_2
import com.appodeal.ads.l6_2
import com.appodeal.ads.n1_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.R4
import com.inmobi.media.ga_2
import com.inmobi.media.h2_2
import com.inmobi.media.kc_2
import com.inmobi.media.m3
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.xr
import com.ogury.ed.internal.s5
import com.smaato.sdk.core.util.fi.FunctionUtils
import com.smaato.sdk.nativead.model.NativeSomaAdRequest
import com.vungle.ads.AnalyticsClient

import io.appmetrica.analytics.impl.n0
import io.bidmachine.media3.ui.PlayerView
import io.bidmachine.x
import io.sentry.android.ndk.SentryNdk
import io.sentry.android.replay.m_2
import io.sentry.android.replay.u_2

import java.lang.reflect.Field
import java.util.ArrayList

import kotlin.jvm.functions.Function0

import ld.b0

/** Runs one of several argument-less SDK calls, selected by [kind]. */
class SdkInitTask(val kind: Int) : Runnable {

    private fun doNothing() {}

    override fun run() {
        when (kind) {
            0 -> InMobiSdk.b()
            1 -> InMobiUnifiedIdService.a()
            2 -> DtbDeviceRegistration.a()
            3 -> d7_2.c()
            4 -> {
                n1_2.a
                Thread.currentThread().name = "ApdTestActivity"
                val testActivity = i6_2.c
                // The two calls on the shared instance run in this order, on the renamed calling
                // thread.
                testActivity.e()
                testActivity.c()
            }
            5 -> {
                val callbacks = com.appodeal.ads.adapters.bidon.c.a
                // Swap in an empty list, retrying if the list changed meanwhile, then run every
                // callback the swap took, so that each runs once.
                var current: Any?
                do {
                    current = callbacks.value
                } while (!callbacks.a(current, b0.b_3))
                // The cast throws if the value is not a List, and each element must be a Function0.
                for (callback in current as List<*>) {
                    (callback as Function0<*>).invoke()
                }
            }
            6 -> {
                n1_2.a
                Thread.currentThread().name = "ApdFullscreenRenderReset"
                // Sets the shared flag back to false. The thread name marks this reset in traces.
                l6_2.e.set(false)
            }
            7 -> xr.g()
            8 -> AnalyticsClient.b()
            // Only reads the field; no method is called.
            9 -> AlarmManagerSchedulerBroadcastReceiver.a
            10 -> n0.e()
            11 -> x.a_2.a()
            12 -> x.a_2.b()
            13 -> PlayerView.c.a()
            14 -> SentryNdk.a()
            15 -> {
                try {
                    // Both Lazy values are computed on first access. If either one yields null,
                    // the hook is skipped without logging.
                    val windowManager = (u_2.b_3 as Lazy<*>).value
                    if (windowManager != null) {
                        val viewsField = (u_2.c as Lazy<*>).value as Field?
                        if (viewsField != null) {
                            @Suppress("UNCHECKED_CAST")
                            val views = viewsField.get(windowManager) as ArrayList<View>
                            val trackedViews = m_2.c
                            // The existing views are copied into the tracked list before it
                            // replaces the field. Views attached before the hook are kept, and
                            // views the window manager adds later go straight into the tracked
                            // list.
                            trackedViews.addAll(views)
                            viewsField.set(windowManager, trackedViews)
                        }
                    }
                } catch (e: Throwable) {
                    // Any reflection failure, or a field that is not an ArrayList, is only logged
                    // as a warning under this tag, so this branch does not propagate it.
                    Log.w("WindowManagerSpy", e)
                }
            }
            16 -> FunctionUtils.a()
            17 -> s5.a()
            // A task built with kind 18 finishes without making any call.
            18 -> {}
            19 -> NativeSomaAdRequest.b()
            20 -> NativeSomaAdRequest.a()
            21 -> R4.c()
            22 -> ga_2.c()
            23 -> ga_2.a()
            24 -> h2_2.a()
            25 -> kc_2.b()
            26 -> m3.M()
            27 -> m3.K()
            28 -> m3.O()
            else -> m3.I()
        }
    }
}
