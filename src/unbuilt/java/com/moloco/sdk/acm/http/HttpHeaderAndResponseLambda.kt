/*
 * Packs unrelated one-argument callbacks into one class keyed by an integer case, casting the
 * untyped constructor slots per case. Case 0 writes three Moloco request headers, case 1 picks one
 * of two handlers by a flag, case 6 converts two dimensions and lays out a view again, and the
 * remaining cases bind views through helpers. Every case returns Unit.
 */
package com.moloco.sdk.acm.http

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import com.homm.cgames.app.R
import j8.f0_2
import j8.w
import kotlin.jvm.internal.Lambda
import m8.a1
import m8.n2_2
import m8.v0_2
import m8.x
import m8.z0_2
import oa.a30
import oa.ac_2
import oa.cx
import oa.fk
import oa.iy
import oa.je_2
import oa.p1_2
import oa.sk
import oa.vx
import q8.d0_2
import q8.m_2
import q8.q_2
import q8.s_2

/**
 * Several unrelated one-argument callbacks in one class; [case] selects the callback and
 * each case reads the six constructor values in its own way.
 */
internal class HttpHeaderAndResponseLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val case: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * A wrong pairing of case and arguments shows up as a ClassCastException at the first cast;
     * case values above 6 fall into the else branch.
     */
    override operator fun invoke(p: Any?): Any {
        when (case) {
            0 -> {
                val headers = p as vc.n_2
                val appBundle = first as String?
                val appVersion = second as String?
                val sdkKey = third as String?
                val sdkVersion = fourth as String?
                val adapterName = fifth as String?
                val osv = sixth as String?
                // Build the appInfo
                val appInfo = buildString {
                    // Null parts are left out, so appBundle "a", appVersion null and sdkKey "k"
                    // give "AppBundle/a;AppKey/k;", with every present part ending in a semicolon.
                    appBundle?.let { append("AppBundle/$it;") }
                    appVersion?.let { append("AppVersion/$it;") }
                    sdkKey?.let { append("AppKey/$it;") }
                }
                // Build the sdkInfo
                val sdkInfo = buildString {
                    sdkVersion?.let { append("SdkVersion/$it;") }
                    adapterName?.let { append("Mediator/$it;") }
                }
                // Build the deviceInfo
                val deviceInfo = buildString {
                    // The OS part is always present, so with osv null the device info is just
                    // "OS/Android;".
                    append("OS/Android;")
                    osv?.let { append("osv/$it;") }
                }
                headers.i("X-Moloco-App-Info", appInfo)
                headers.i("X-Moloco-Device-Info", deviceInfo)
                headers.i("X-Moloco-SDK-Info", sdkInfo)
            }
            1 -> {
                val valid = p as Boolean
                val callback = sixth as vx
                val handlers = first as ga.i_2
                // The same five arguments go to handlers.c when the flag is true and to handlers.d
                // otherwise.
                if (valid) {
                    (handlers.c as f0_2).invoke(
                        second as j8.p_2,
                        third as ca.i_2,
                        fourth as View,
                        fifth as p1_2,
                        callback
                    )
                } else {
                    (handlers.d as f0_2).invoke(
                        second as j8.p_2,
                        third as ca.i_2,
                        fourth as View,
                        fifth as p1_2,
                        callback
                    )
                }
            }
            // Case 2 forwards second through sixth to w on first.
            2 -> {
                (first as com.smaato.sdk.core.remoteconfig.global.e).w(
                    second as View,
                    third as j8.i_2,
                    fourth as Drawable,
                    fifth as List<*>,
                    sixth as List<*>
                )
            }
            3 -> {
                v0_2.F(
                    second as View,
                    third as je_2,
                    fourth as ac_2,
                    fifth as ca.i_2,
                    sixth as ca.i_2
                )
            }
            4 -> {
                val loader = first as a1
                val div = fifth as fk
                val resolver = fourth as ca.i_2
                // The resolver turns the expression into the current URL; a value that is not a
                // Uri throws ClassCastException.
                val uri = div.u.a(resolver) as Uri
                val view = second as m_2
                // Reload only when the resolved URL differs from the one already shown
                if (uri != view.`getGifUrl$div_release`()) {
                    // Before a new load starts, the loaded-flag tag and field o are reset and any
                    // earlier load reference is cancelled.
                    view.setTag(R.id.image_loaded_flag, null)
                    view.o = null
                    view.`getLoadReference$div_release`()?.cancel()
                    val preview = div.H?.a(resolver) as String?
                    val intValue = (div.D.a(resolver) as Number).toInt()
                    (loader.e as w).a(
                        view,
                        sixth as s8.c,
                        preview,
                        intValue,
                        false,
                        z0_2(view, 0),
                        z0_2(view, 1)
                    )
                    // The URL is recorded before loading starts, so a repeat call with the same
                    // URL skips this whole block.
                    view.`setGifUrl$div_release`(uri)
                    val bindingContext = third as j8.p_2
                    val reference = (loader.d as io.flutter.plugin.editing.f).loadImageBytes(
                        uri.toString(),
                        x(bindingContext, loader, view, 1)
                    )
                    // The new reference is handed to the binding context and kept on the view, so
                    // the next change of URL can cancel it.
                    bindingContext.i(reference, view)
                    view.`setLoadReference$div_release`(reference)
                }
            }
            5 -> {
                val view = first as q_2
                // Binding runs only when view.i() returns false; otherwise this case does nothing.
                if (!view.i()) {
                    val div = fourth as sk
                    val binder = second as a1
                    val flag = a1.I(fifth as ca.i_2, view, div)
                    binder.F(view, third as j8.i_2, div, flag, sixth as s8.c)
                }
            }
            6 -> {
                val unit = p as iy
                val params = fourth as y9.e
                val firstExpression = second as ca.f<*>?
                val resolver = fifth as ca.i_2
                val metrics = sixth as DisplayMetrics
                // Each expression is optional: a null one leaves its field of params unchanged,
                // and a present one is resolved to a number and converted with the given unit and
                // display metrics.
                if (firstExpression != null) {
                    params.c = vf.b.D((firstExpression.a(resolver) as Number).toLong(), unit, metrics)
                }
                val secondExpression = third as ca.f<*>?
                if (secondExpression != null) {
                    params.d = vf.b.D((secondExpression.a(resolver) as Number).toLong(), unit, metrics)
                }
                // requestLayout and invalidate run even when neither field changed.
                val view: View = first as d0_2
                view.requestLayout()
                view.invalidate()
            }
            else -> {
                // Without a source, null is passed on to n2_2.P in place of a converted value.
                val source = third as cx?
                val converted: x8.e? = if (source != null) {
                    val displayMetrics = fifth as DisplayMetrics
                    val expression = (sixth as a30).Z
                    val resolver = fourth as ca.i_2
                    // The integer from the Z expression of sixth goes to n2_2.R together with the
                    // source, resolver and metrics.
                    val intValue = (expression.a(resolver) as Number).toInt()
                    n2_2.R(source, resolver, displayMetrics, intValue)
                } else {
                    null
                }
                n2_2.P(second as s_2, converted)
            }
        }
        return Unit
    }
}
