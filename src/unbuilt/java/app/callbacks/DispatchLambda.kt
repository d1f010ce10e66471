/*
 * Bundles many unrelated small callbacks into one Function0, whose invoke picks a branch by the
 * integer tag and casts the two captured values to the types that branch expects. No state is kept
 * beyond the constructor arguments, so each branch depends only on its two values and whatever
 * objects they point to. The caller must pair each tag with values of the right runtime types; a
 * wrong pairing fails with a ClassCastException at the first cast. Every tag not matched by 0 to
 * 27 falls to the last branch.
 */
package app.callbacks

import android.content.Context
import android.database.Cursor
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle

import app.bridge.AdCallbackBridge
import app.expression.value.Resolver

import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.GeneralAdUnitParams
import com.appodeal.ads.i6_2
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.n6_2
import com.appodeal.ads.q0_2
import com.appodeal.ads.r6_2
import com.appodeal.ads.t5_2
import com.appodeal.ads.unified.UnifiedNativeAd
import com.moloco.sdk.internal.publisher.k0_2
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener

import h0.ba_2
import h0.c8_2
import h0.h4
import h0.i9_2
import h0.j0_2
import h0.k7_2
import h0.l9_2
import h0.lc_2
import h0.m2_2
import h0.n1_2
import h0.o5_2
import h0.ob_2
import h0.q2_2
import h0.tb_2
import h0.u0_2
import h0.xa
import h0.y4_2
import h0.z1_2
import h0.z2_2

import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import oa.co
import oa.k1_2
import oa.lz
import oa.p1_2
import oa.uf_2

import org.json.JSONObject

/**
 * Runs one of several small callbacks, chosen by [tag], on the two captured values.
 */
class DispatchLambda(val tag: Int, val first: Any?, val second: Any?) :
    Function0<Any?> {
    /**
     * The result is the branch's own value, or Unit for branches that only cause side effects, so
     * callers must know per tag what shape comes back.
     */
    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                val bridge = first as AdCallbackBridge
                val expression = second as Expression
                val value = bridge.evaluateExpression(expression.context)
                // Evaluation runs first and the context's state is passed to restoreState
                // afterwards; the value returned is the one computed before that call.
                expression.restoreState(expression.context.state)
                value
            }

            1 -> {
                val parameters = second as com.appodeal.ads.r_2
                // The click origin is built from the parameters with 0 as its second argument
                // before the click is forwarded.
                val clickOrigin = com.appodeal.ads.c(parameters, 0)
                val unifiedNativeAd = first as UnifiedNativeAd
                unifiedNativeAd.processClick(clickOrigin)
                Unit
            }

            2 -> {
                val adObject = first as q0_2
                val adType: AdType = adObject.a().f_3
                val eventData = second as t5_2
                // The branch returns the breadcrumb object, labelled "Closed" and carrying the ad
                // type read from the ad object.
                com.appodeal.ads.analytics.breadcrumbs.a_2("Closed", adType, eventData)
            }

            3 -> {
                val adUnitsEventParams = first as n6_2
                val ad = second as t5_2
                val generalAdUnitParams: GeneralAdUnitParams = a.a_2.d(adUnitsEventParams, ad)
                AdUnitsEvent.AdUnitExpired(generalAdUnitParams)
            }

            4 -> {
                val params = second as r6_2
                // Any d value not listed, including an empty one, falls to the last choice.
                val address = when (params.d) {
                    "native" -> "http://herokuapp.appodeal.com/android_waterfall_native"
                    "banner" -> "http://herokuapp.appodeal.com/android_waterfall_interstitial"
                    "banner_320" -> "http://herokuapp.appodeal.com/android_waterfall_banner"
                    "banner_mrec" -> "http://herokuapp.appodeal.com/android_waterfall_mrec"
                    else -> "http://herokuapp.appodeal.com/android_waterfall_rewarded_video"
                }
                // When b is false the branch returns null whatever d held.
                if (params.b) address else null
            }

            5 -> {
                val applicationContext = (first as Context).applicationContext
                val purchase = second as InAppPurchase
                val parsePrice = i6_2.l.value as ParsePriceUseCase
                val value: Double? = parsePrice.invoke(purchase.price, purchase.currency)
                // A price the parser cannot read comes back as null and is reported as 0.0 with
                // the original currency, so a failed parse still makes the call.
                i6_2.e(applicationContext, value ?: 0.0, purchase.currency)
                Unit
            }

            // Mode 0 is Context.MODE_PRIVATE; the second value is the preferences file name.
            6 -> {
                (first as com.appodeal.ads.context.h).a.applicationContext.getSharedPreferences(
                    second as String,
                    0
                )
            }

            7 -> {
                val view = first as FrameLayout
                // An attached view gets the work at once; otherwise a listener is registered so
                // the work waits until attachment.
                val attachedToWindow = ViewCompat.isAttachedToWindow(view)
                val parameters = second as com.moloco.sdk.internal.f
                if (attachedToWindow) {
                    com.moloco.sdk.internal.f.a(parameters, view)
                } else {
                    view.addOnAttachStateChangeListener(com.moloco.sdk.internal.e(view, parameters, view))
                }
                Unit
            }

            8 -> {
                val listener = first as MolocoInitializationListener
                val status = second as MolocoInitStatus
                listener.onMolocoInitializationStatus(status)
                Unit
            }

            9 -> {
                val component = first as View
                val callback = second as com.appodeal.ads.utils.j_2
                component.removeOnAttachStateChangeListener(callback)
                Unit
            }

            10 -> {
                val event = first as Lifecycle
                val lifecycleObserver = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h
                event.removeObserver(lifecycleObserver)
                Unit
            }

            11 -> {
                val predicate = (first as Function1<String, Any?>)
                // The function's result is discarded and the branch always returns Unit.
                predicate.invoke(second as String)
                Unit
            }

            12 -> {
                // The first three lists gather entries from every group into single flat lists,
                // while linearGroups and otherGroups get one list per group; a null vastAd yields
                // a result with all lists empty.
                val linearEntries = ArrayList<Any?>()
                val firstCombined = ArrayList<Any?>()
                val secondCombined = ArrayList<Any?>()
                val linearGroups = ArrayList<List<Any?>>()
                val otherGroups = ArrayList<List<Any?>>()
                val vastAd = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2?
                if (vastAd != null) {
                    for (group in vastAd.c) {
                        val linearGroup = ArrayList<Any?>()
                        val otherGroup = ArrayList<Any?>()
                        val matching = ArrayList<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2>()
                        // Only entries whose d value is missing or passes the string check are used
                        for (item in group as List<*>) {
                            val d = (item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2).d
                            if (d == null || ge.r_2.j0(d)) {
                                matching.add(item)
                            }
                        }
                        // The continue keeps an entry of the first content type from also being
                        // tested against the second type.
                        for (entry in matching) {
                            val content = entry.e
                            if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2) {
                                val linear = content.a
                                ld.z.s0(linear.d, linearEntries)
                                val extra = linear.e
                                if (extra != null) {
                                    ld.z.s0(extra.b, firstCombined)
                                    ld.z.s0(extra.c, secondCombined)
                                }
                                ld.z.s0(linear.f, linearGroup)
                                continue
                            }
                            if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2) {
                                ld.z.s0(content.a, otherGroup)
                            }
                        }
                        // A group with no matching entries still adds two empty lists, so both
                        // per-group lists keep one slot per element of vastAd.c.
                        linearGroups.add(linearGroup)
                        otherGroups.add(otherGroup)
                    }
                }
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l_2(
                    linearEntries,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(
                        null,
                        firstCombined,
                        secondCombined
                    ),
                    linearGroups,
                    otherGroups
                )
            }

            13 -> {
                val position = first as kotlin.jvm.internal.g0_2
                val items = second as g8.f
                // position is a captured mutable holder, so the scan resumes from its current b
                // and leaves b on the found item; for items [X, A, Y] starting at 0, b stops at 1.
                // If no later item matches, b ends at the list size and the as? cast makes the
                // branch return null.
                while (position.b < items.g().size && items.g()[position.b] !is g8.a_2) {
                    position.b++
                }
                (ld.t_2.T0(position.b, items.g()) as? g8.a_2)?.b
            }

            14 -> {
                val cursor = first as ga.e
                // Once c is true, check throws IllegalStateException with "Data no longer valid!"
                // before the cursor is touched.
                check(cursor.c.not())
                { "Data no longer valid!" }
                val rawCursor: Cursor = cursor.b_3
                // The column is found by the name raw_json_data, its bytes are decoded as UTF-8
                // and parsed; malformed text makes JSONObject throw JSONException.
                val data = rawCursor.getBlob(ga.i_2.j(second as ga.i_2, rawCursor, "raw_json_data"))
                val charset: Charset = StandardCharsets.UTF_8
                JSONObject(String(data, charset))
            }

            15 -> {
                val seedData = first as h0.u_2
                val mediaRequest: z1_2 = seedData.d()
                val userSettings = seedData.w.value as h4
                val framePool: q2_2 = seedData.g()
                val deviceDataFactory: n1_2 = seedData.e()
                val storage = seedData.p.value as lc_2
                val computationScheduler = second as k7_2
                // Five dependencies come from seedData, two through lazy value reads, and the
                // executor comes from the second value's lazy holder.
                c8_2(
                    mediaRequest,
                    userSettings,
                    framePool,
                    deviceDataFactory,
                    storage,
                    computationScheduler.b_3.value as ScheduledExecutorService
                )
            }

            16 -> {
                val dataBuilder = (first as Function1<xa, Any?>)
                // The builder runs once per invocation and each call wraps its result in a new
                // AtomicReference.
                AtomicReference(dataBuilder.invoke(second as xa))
            }

            17 -> {
                val iterator = first as z2_2
                val instance: xa = iterator.c.a.a()
                val components: ob_2 = iterator.c
                val componentCreator: h0.u_2 = components.a.h()
                val registry: com.appodeal.ads.s_2 = components.a
                // These registry fields are cast to kd.k_2 before their value is read, so a field
                // of any other type fails the cast.
                val sdkFactory = (registry.l as kd.k_2).value as tb_2
                val appFocusRequest = (registry.a as kd.k_2).value as i9_2
                val messageManager = (registry.i as kd.k_2).value as j0_2
                val config: m2_2 = registry.i()

                val callback = second as l9_2
                u0_2(
                    instance,
                    componentCreator,
                    callback,
                    sdkFactory,
                    appFocusRequest,
                    iterator.b_3,
                    messageManager,
                    config
                )
            }

            18 -> {
                val initializer = first as org.bidon.chartboost.a_2
                val error = second as g0.a_2
                initializer.a(error)
                Unit
            }

            19 -> {
                val context: Context = (first as xa).a
                // The spec gets its context before it is passed on together with the provider.
                val spec = o5_2()
                spec.a = context
                val provider: y4_2 = (second as m2_2).a()
                h0.e(spec, provider)
            }

            20 -> {
                val errorOptional = first as jd.a_2?
                val scheduler = second as com.smaato.sdk.core.remoteconfig.global.e
                // Both arms call the reflection helper with 21; with no error its result is the
                // branch's value, otherwise the error's value and that result fill a two-slot
                // array and a new hints object is returned.
                if (errorOptional == null) {
                    scheduler.c
                    com.appodeal.ads.utils.reflection.a_2(21)
                } else {
                    val transformers = arrayOfNulls<Any>(2)
                    transformers[0] = errorOptional.get()
                    scheduler.c
                    transformers[1] = com.appodeal.ads.utils.reflection.a_2(21)
                    io.sentry.hints.j_2()
                }
            }

            21 -> {
                val banner = first as j8.p_2
                val c14IntegrationType: ba_2 =
                    banner.`getViewComponent$div_release`().g()
                val events = second as uf_2
                val eventData: p1_2 = events.a
                val eventDescriptions = events.b
                val textData = ld.u_2.i0(eventDescriptions.toString())
                if (eventData is k1_2) {
                    val c14Type: lz = eventData.c
                    val description =
                        c14Type.l ?: c14Type.q ?: ""
                    textData.add(description)
                }
                c14IntegrationType.q(
                    eventData,
                    b8.c(eventDescriptions, ld.b0.b_3, textData),
                    banner
                )
                Unit
            }

            22 -> {
                // The d field is used as a one-argument function and called with the second value.
                val receiverError = (first as l7.b).d as Function1<e8.j_2, Any?>
                receiverError(
                    second as e8.j_2
                )
                Unit
            }

            23 -> {
                val v = first as View.OnClickListener
                val clickedView = second as View
                v.onClick(clickedView)
                Unit
            }

            24 -> {
                val bridge = first as co
                val condition = second as Resolver
                // The evaluated result is cast to Boolean, so a non-Boolean result throws
                // ClassCastException.
                bridge.b.a(condition) as Boolean
            }

            25 -> {
                val context = first as Context
                val viewPoolName = second as String
                // The pool name fills the %s slot, so "main" gives
                // divkit_optimized_viewpool_profile_main.json inside filesDir.
                File(
                    context.filesDir,
                    "divkit_optimized_viewpool_profile_%s.json".format(viewPoolName)
                )
            }

            26 -> {
                val kClass = second as KClass<*>
                // The stored function looks up a serializer for the given class and the result is
                // cast to KSerializer before wrapping.
                val serializer = ((first as we.p_2).a as Function1<KClass<*>, Any?>).invoke(kClass) as KSerializer<*>
                we.j_2(serializer)
            }

            27 -> {
                val dynaSerializer = (first as se.a_2)
                // A descriptor already held in c is returned as is; otherwise a new one named by
                // the second value gets one element per enum constant, each added by name with
                // false.
                var pluginsDescriptor: PluginGeneratedSerialDescriptor? = dynaSerializer.c as we.a0_2?

                if (pluginsDescriptor == null) {
                    val values = dynaSerializer.b_3 as Array<Enum<*>>
                    pluginsDescriptor = we.a0_2(second as String, values.size)
                    for (value in values) {
                        pluginsDescriptor.j(value.name, false)
                    }
                }
                pluginsDescriptor
            }

            else -> {
                // Maps each alternative name to the index of the element that declares it, taking
                // names from the first xe.s_2 found on each element.
                val reducedPropertyDescriptions: MutableMap<String, Int> = mutableMapOf()
                val serializerName = first as SerialDescriptor
                ye.s_2.m(serializerName, second as xe.b)
                repeat(serializerName.e()) { index ->
                    val jsonObject = ld.t_2.o1(
                        (serializerName.g(index) as Iterable<*>)
                            .filterIsInstance<xe.s_2>()
                    ) as xe.s_2?

                    if (jsonObject != null) {
                        // A name seen twice throws with both property names; if element 0 offers
                        // "a" and "b" and element 2 offers "b", the throw happens at element 2.
                        jsonObject.names?.forEach { name ->
                            if (name in reducedPropertyDescriptions) {
                                throw se.j_2(
                                    a0.a_2.x(
                                        "The suggested name '",
                                        name,
                                        "' for property "
                                    ).append(serializerName.f(index))
                                        .append(" is already one of the names for property ")
                                        .append(
                                            serializerName.f(
                                                (k0_2.P(name, reducedPropertyDescriptions) as Number).toInt()
                                            )
                                        )
                                        .append(" in ").append(serializerName).toString()
                                )
                            }
                            reducedPropertyDescriptions[name] = index
                        }
                    }
                }
                // An empty map is replaced by the shared ld.c0_2.b value rather than returned.
                if (reducedPropertyDescriptions.isEmpty()) ld.c0_2.b
                else reducedPropertyDescriptions
            }
        }
    }
}
