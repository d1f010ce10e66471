/*
 * Packs many unrelated two-argument callbacks into one Function2 class. The constructor stores a
 * branch number and a captured target. invoke then casts both arguments and the target to the
 * types that branch expects. The branches cover declared-type matching, a Compose content wrapper,
 * copying HTTP headers, a coroutine-context check, error and warning reporting, and forwarding to
 * other objects. Each instance always runs the same branch, so a wrong kind or argument type shows
 * up as a ClassCastException at call time.
 */
package app.callbacks

import android.content.res.Resources
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.geometry.Offset

import h0.b7_2
import h0.c2_2
import h0.f1_2
import h0.i0_2
import h0.ic_2
import h0.nb
import h0.qb_2

import java.io.File
import java.net.HttpURLConnection
import java.util.regex.PatternSyntaxException

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Job

class SwitchFunction2: Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Branch selector fixed at construction; values 0 to 11 pick a case and any other value falls
     * through to the last one.
     */
    @JvmField
    val kind: Int

    /**
     * Object captured for the chosen branch; branches that never read it, such as 0 and 5, work
     * with any value here, null included.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.target = target
    }

    /**
     * Dispatches on kind. Every branch returns Unit except 0, which returns a Boolean, 5, which
     * returns whatever nb returns, and 8, which returns an Int.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val type: DeclaredType = first as DeclaredType
            val declaredType: DeclaredType = second as DeclaredType
            // An integer is also accepted where a number is declared
            (type == declaredType) || ((type == DeclaredType.INTEGER) && when (declaredType) {
                DeclaredType.NUMBER -> true
                else -> false
            })
        }

        1 -> {
            val p1: Composer = first as Composer
            val p2: Int = (second as Number).toInt()
            // Standard Compose skip check: when the changed flags in p2 report no change (for
            // example p2 = 2 gives 2 and 11 = 2) and the composer allows skipping, the whole group
            // is skipped instead of recomposed.
            if (((p2 and 11) == 2 && p1.skipping)) {
                p1.skipToGroupEnd()
            } else {
                // Trace start and end are guarded by the same check, so tracing stays balanced
                // around the theme call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        624754934,
                        p2,
                        -1,
                        "com.moloco.sdk.internal.publisher.nativead.ui.NativeAdComposeViewWrapper.<anonymous>.<anonymous> (NativeAdComposeViewWrapper.kt:13)"
                    )
                }
                // Wraps the captured composable lambda in a MaterialTheme, passing null for
                // colors, typography and shapes.
                MaterialTheme(
                    colors = null,
                    typography = null,
                    shapes = null,
                    content = composableLambda(
                        composer = p1,
                        key = 1363979682,
                        tracked = true,
                        block = com.moloco.sdk.internal.publisher.nativead.ui.e(
                            target as ComposableLambda
                        )
                    ),
                    composer = p1,
                    0x00000C00,
                    0b0000111
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }

        2 -> {
            // Builds a stream value from the file and the second argument and hands it to the
            // target's e method.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f(
                first as File,
                second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g
            ).let {
                ((target as ke.s_2) as ke.r_2).e(it)
            }
            Unit
        }

        3 -> {
            val offset: Offset = first as Offset
            // Converts a pixel offset to density-independent units. Each coordinate is first
            // truncated to an Int and then divided by the system display density, so x = 300.7 at
            // density 2.0 gives 150.0. The result is stored in the target's h field.
            com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(
                offset.x.toInt() / Resources.getSystem().displayMetrics.density,
                offset.y.toInt() / Resources.getSystem().displayMetrics.density
            ).let {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h).h = it
            }
            Unit
        }

        4 -> {
            val button: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 =
                first as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
            val buttonType: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c =
                second as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
            val controller: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h =
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h
            // The controller handles the button first. Only then is the button type removed from
            // the map at controller.y.j.b, so later lookups by that type find nothing.
            controller.a(button)
            (controller.y.j.b as LinkedHashMap<Any?, Any?>).remove(buttonType)
            Unit
        }

        5 -> {
            val p1: f1_2 = first as f1_2
            val group: ViewGroup = second as ViewGroup
            // Four values are read from p1, three through h0.a_2 functions and one that also uses
            // the ViewGroup. They are passed with p1 to nb, whose result becomes the return value.
            val marker: qb_2 = h0.a_2.j.invoke(p1) as qb_2
            val secondMarker: c2_2 = h0.a_2.l.invoke(p1) as c2_2
            val trace: ic_2 = h0.a_2.k.invoke(p1) as ic_2
            val beacon: b7_2 = i0_2.i.invoke(p1, group) as b7_2
            nb(p1, marker, secondMarker, trace, beacon)
        }

        6 -> {
            val exception: Exception = first as Exception
            val other: Function0<*> = second as Function0<*>
            // Only a bad regular expression becomes a reported IllegalArgumentException naming the
            // pattern. Every other exception is left to the fallback function in the second
            // argument, which runs instead.
            if ((exception is PatternSyntaxException)) {
                val bad_regex: IllegalArgumentException = IllegalArgumentException("Invalid regex pattern '${exception.pattern}'.")
                (target as s8.c).a(bad_regex)
            } else {
                other.invoke()
            }
            Unit
        }

        7 -> {
            val name: String = first as String
            val values: List<String> = second as List<String>
            val headerList: List<*> = vc.q_2.a
            // Content-Length and Content-Type are dropped entirely; every other header goes to the
            // target SwitchFunction2.
            if ((!(("Content-Length" == name) || ("Content-Type" == name)))) {
                val sink: SwitchFunction2 = target as SwitchFunction2
                // Names in mc.l_2.a are sent once per value. Other names are joined into one
                // value, using "; " for Cookie and "," otherwise, so ["a", "b"] becomes "a; b" or
                // "a,b".
                if ((mc.l_2.a.contains(name))) {
                    for (value: String in values) {
                        sink.invoke(name, value)
                    }
                } else {
                    sink.invoke(name, values.joinToString(if ("Cookie" == name) "; " else ","))
                }
            }
            Unit
        }

        8 -> {
            // Acts as an accumulator step over coroutine context elements: count is the running
            // total, and element is compared with the entry stored under the same key in the
            // target's map m.
            val count: Int = (first as Number).toInt()
            val element: pd.f = second as pd.f
            val key: pd.g = element.key
            val collectElement = (target as me.z).m.get(key)
            if ((key === ie.f1_2.b)) {
                val collectJob: Job? = collectElement as Job?
                var parentJob: Job? = element as Job
                // Climbs the parent chain of the emitting job while it is an ne.s_2. It stops at
                // the collector's job, at a job of another type, or at the top.
                while (true) {
                    if ((parentJob == null)) {
                        break
                    }
                    if ((parentJob === collectJob) || (parentJob !is ne.s_2)) {
                        break
                    }
                    parentJob = parentJob.parent
                }
                // Fails with IllegalStateException when the emitting job does not lead back to the
                // collector's job, which is the case when a value is emitted from a different
                // coroutine.
                check(parentJob === collectJob) { "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'" }
                // A match with no collector job leaves the count unchanged; otherwise the count
                // goes up by one.
                if ((collectJob == null)) {
                    count
                } else {
                    (count + 1)
                }
            } else {
                // Any other element must be the very same instance. A mismatch returns
                // Int.MIN_VALUE instead of a count, and a match adds one.
                if ((element !== collectElement)) Int.MIN_VALUE else (count + 1)
            }
        }

        // addRequestProperty appends a value for the key rather than replacing one already set, so
        // repeated header names keep every value.
        9 -> {
            (target as HttpURLConnection).addRequestProperty(first as String, second as String)
            Unit
        }

        10 -> {
            val errors: List<*> = first as List<*>
            val warnings: List<*> = second as List<*>
            val monitor: s8.e = target as s8.e
            // Nothing is updated unless the monitor's c flag is set.
            if ((monitor.c)) {
                val currentErrors = monitor.e
                // The stored lists are cleared and refilled rather than replaced, so they always
                // hold only the latest errors and warnings.
                currentErrors.clear()
                currentErrors.addAll(ld.t_2.k1(errors))
                val currentWarnings = monitor.f
                currentWarnings.clear()
                currentWarnings.addAll(ld.t_2.k1(warnings))
                // Reports a new state built from monitor.i, with the two list sizes as counts. The
                // two texts are made by passing each list and 25 to ld.t_2.s1, mapping entries
                // through s8.d_2 and joining them with newlines.
                monitor.b(s8.h.a(monitor.i, false, currentErrors.size, currentWarnings.size, "Last 25 errors:\n" + ld.t_2.s1(currentErrors, 25).joinToString("\n", transform = s8.d_2.i), "Last 25 warnings:\n" + ld.t_2.s1(currentWarnings, 25).joinToString("\n", transform = s8.d_2.j), 1))
            }
            Unit
        }

        // Forwards the header name and its values unchanged to the target's i.c.
        11 -> {
            (target as vc.d0_2).i.c(first as String, second as List<String>)
            Unit
        }

        else -> {
            (target as com.appodeal.ads.adapters.vungle.c).c(first as String, second as List<String>)
            Unit
        }
    }
}
