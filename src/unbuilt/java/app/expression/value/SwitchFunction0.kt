/*
 * Packs many unrelated zero-argument callbacks into one Function0 class. Three captured objects,
 * owner, arg and extra, are stored with a branch number, and invoke casts them to what that branch
 * needs. The branches resolve an expression for a callback, finish showing an ad, filter
 * certificate chains, assemble service objects from dependency holders, map list items into
 * triples and report a missing value. Each instance always runs the same branch, so the captured
 * objects must match its kind or invoke fails with a ClassCastException.
 */
package app.expression.value

import android.content.Context
import android.content.SharedPreferences

import com.appodeal.ads.c0_2
import com.appodeal.ads.j5_2
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.n3
import com.appodeal.ads.p6_2
import com.appodeal.ads.r_2
import com.appodeal.ads.t5_2

import ff.m_2
import ff.t_2

import h0.b2_2
import h0.bb
import h0.h6_2
import h0.i1_2
import h0.i9_2
import h0.j2_2
import h0.ja
import h0.k2_2
import h0.k3
import h0.k7_2
import h0.m2_2
import h0.n1_2
import h0.n4_2
import h0.n6_2
import h0.o7_2
import h0.p5_2
import h0.p8_2
import h0.q2_2
import h0.r5_2
import h0.s6_2
import h0.t7_2
import h0.u4_2
import h0.u6
import h0.u8
import h0.u_2
import h0.ub_2
import h0.v5_2
import h0.w3
import h0.x5_2
import h0.x7_2
import h0.xa
import h0.y4_2
import h0.y7_2
import h0.z
import h0.z1_2

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import m8.g2_2
import m8.q_2

import oa.g10
import oa.k1_2
import oa.kz
import oa.m1_2
import oa.p1_2

class SwitchFunction0: Lambda<Any?>, Function0<Any?> {
    /**
     * Branch selector; 0 to 13 pick a case and any other value runs the last one.
     */
    @JvmField
    val kind: Int

    /**
     * Captured objects, cast per branch. owner is usually the receiver or callback and arg and
     * extra its inputs, though some branches never read owner.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val arg: Any?

    @JvmField
    val extra: Any?

    constructor(owner: Any?, arg: Any?, extra: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.owner = owner
        this.arg = arg
        this.extra = extra
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            run {
                // The expression is resolved on every call, so the owner callback always gets the
                // current value rather than one fixed at construction.
                val e: ResolvableExpression = arg as ResolvableExpression
                val resolver: Resolver = extra as Resolver
            
                (owner as (Any?) -> Any?).invoke(e.resolve(resolver))
                Unit
            }

        }

        1 -> {
            run {
                val ad: r_2 = owner as r_2
                val impressionLevelData: ImpressionLevelData = extra as ImpressionLevelData
            
                val adUnit: c0_2 = ad.a
                // The native ad must be stored on the ad unit before e runs with the impression
                // data. The controller is notified last, with the unit's a field and the unit
                // itself.
                adUnit.r = arg as com.appodeal.ads.nativead.a_2
                adUnit.e(impressionLevelData)
                val controller: n3 = p6_2.c()
                val base: t5_2 = ad.a
                controller.w(base.a, base)
                Unit
            }

        }

        2 -> {
            run {
                val m: m_2 = owner as m_2
                val chain: List<Certificate> = arg as List<Certificate>
            
                // When m.b is set, its w method filters the chain using the string in extra;
                // otherwise the chain passes through unchanged. Every certificate is then cast to
                // X509Certificate, so any other certificate type throws a ClassCastException.
                m.b.let {
                    ((if ((it != null)) it.w((extra as String), chain) else chain) as Iterable<Certificate>).map { certificate ->
                        (certificate as X509Certificate)
                    }
                }
            }

        }

        3 -> {
            run {
                val c: k7_2 = owner as k7_2
                val dependencies: u_2 = arg as u_2
                val transaction_id: m2_2 = extra as m2_2
            
                // Collects an executor from c and services from the dependency holders, then
                // builds a b2_2 from them; that new object is the result.
                val a: ScheduledExecutorService = c.b_3.value
                val audio: n1_2 = dependencies.e()
                val image: z1_2 = dependencies.d()
                val video: q2_2 = dependencies.g()
                val mraid = dependencies.b()
                val file: z = dependencies.g.value
                val prefs: y4_2 = transaction_id.a()
                b2_2(a, audio, image, video, mraid, file, prefs)
            }

        }

        4 -> {
            run {
                val h: xa = owner as xa
                val context: Context = h.a
                val c: u_2 = arg as u_2
                val transaction_id: h6_2 = extra as h6_2
            
                // Same assembly pattern as branch 3, but for an i1_2 built with the Context from
                // owner; its tenth argument is always null.
                val a: ja = c.j.value
                val video: q2_2 = c.g()
                val mraid = c.b()
                val preferences: SharedPreferences = h.b()
                val f: z = c.g.value
                val audio: t7_2 = c.o.value
                val g: y7_2 = c.h.value
                val i: n4_2 = transaction_id.a.value
                val j: bb = c.d.value
                i1_2(context, a, video, mraid, preferences, f, audio, g, i, null, j)
            }

        }

        5 -> {
            run {
                val options: m2_2 = arg as m2_2
                // Each input is wrapped through vf.b.U around a k2_2 or j2_2 that pairs a source
                // with a fixed index. owner is passed in already as a kd.k_2.
                val audio: kd.k_2 = vf.b.U(k2_2(options, 0))
                val dependencies: kd.k_2 = extra as kd.k_2
                val prefs: kd.k_2 = vf.b.U(j2_2(dependencies, 2))
                val image: kd.k_2 = vf.b.U(j2_2(dependencies, 3))
                val delayed: kd.k_2 = vf.b.U(k2_2(options, 1))
                val video: kd.k_2 = vf.b.U(k2_2(options, 2))
                val mraid: kd.k_2 = vf.b.U(k2_2(options, 3))
                val c: kd.k_2 = owner as kd.k_2
                r5_2(image, audio, prefs, c, delayed, video, mraid)
            }

        }

        6 -> {
            run {
                val c: u4_2 = arg as u4_2
                val options: u8 = extra as u8
            
                // owner is a three-argument factory. It receives c.d, c itself and the options,
                // and its n6_2 result is returned.
                val client: (u6, u4_2, u8) -> n6_2 = owner as (u6, u4_2, u8) -> n6_2
                val dependencies: u6 = c.d
                val transaction_id: u8 = options
            
                client.invoke(dependencies, c, transaction_id)
            }

        }

        7 -> {
            run {
                val h: xa = owner as xa
                val options: m2_2 = arg as m2_2
                val dependencies: h6_2 = extra as h6_2
            
                val preferences: SharedPreferences = h.b()
                val prefs: y4_2 = options.a()
                // One j5_2 store over the shared preferences backs x7_2 and two separate w3
                // instances, so all of them work on the same data.
                val store: j5_2 = j5_2(preferences, prefs)
                val c: x7_2 = x7_2(store, prefs)
                val f: w3 = w3(store)
                val jobRunner: v5_2 = v5_2()
                val k: w3 = w3(store)
                val adResponseParser: ub_2 = dependencies.b_3.value
                val mediationRecordBuilder: k3 = dependencies.c.value
                val trace_key: String = dependencies.d.value
                val result: n4_2 = n4_2(c, f, jobRunner, k, adResponseParser, mediationRecordBuilder)
                // f is set on the new n4_2 before it is returned.
                result.f = h0.h(2)
                result
            }

        }

        8 -> {
            run {
                val c: o7_2 = owner as o7_2
                val dependencies: u_2 = arg as u_2
                val transaction_id: m2_2 = extra as m2_2
            
                val a: s6_2 = c.b_3.value
                val ad_show_counter: z1_2 = dependencies.d()
                val audio: i1_2 = dependencies.a()
                val eventTracker: y4_2 = transaction_id.a()
                v5_2()
            }

        }

        9 -> {
            run {
                val h: xa = owner as xa
                val context: Context = h.a
                val connectivity: p5_2 = h.g.value
                val c: u_2 = arg as u_2
                val transaction_id: i9_2 = extra as i9_2
            
                val a: ja = c.j.value
                val mraid = c.b()
                val preferences: p8_2 = transaction_id.a.value
                // Builds an x5_2 from the owner's Context and connectivity value, together with
                // services from arg and extra.
                x5_2(context, connectivity, a, mraid, preferences)
            }

        }

        10 -> {
            run {
                val m: m_2 = owner as m_2
                val options: t_2 = arg as t_2
                val dependencies: ff.a_2 = extra as ff.a_2
            
                // Unlike branch 2, m.b is required here: the !! throws NullPointerException when
                // it is null. The certificates from options are passed to w with dependencies.h.d.
                m.b!!.let {
                    val certificates = options.a()
                    it.w(dependencies.h.d, certificates)
                }
            }

        }

        11 -> {
            run {
                val c: m1_2 = owner as m1_2
                val options: j8.i_2 = arg as j8.i_2
                val dependencies: b8.c = extra as b8.c
            
                // Produces one triple per item of c.c.q, in the same order. Each pairs the item's
                // p1_2 with the options and a value derived from its d(), its index and the
                // dependencies.
                c.c.q.mapIndexed { index, item: g10 ->
                    val div: p1_2 = item.a
                    Triple(div, options, d0.a_2.J0(div.d(), index, dependencies))
                }
            }

        }

        12 -> {
            run {
                val c: k1_2 = owner as k1_2
                val options: j8.i_2 = arg as j8.i_2
                val dependencies: b8.c = extra as b8.c
            
                // Items whose c is null are skipped, so the result can be shorter than c.c.y. The
                // path comes from c.c.l, falling back to c.c.q.
                c.c.y.mapNotNull { item: kz ->
                    item.c?.let { firstPattern ->
                        Triple(firstPattern, options, dependencies.a(c.c.l ?: c.c.q ?: "", item.d))
                    }
                }
            }

        }

        13 -> {
            run {
                val definedContextId: g2_2 = owner as g2_2
                val digitsWidth: j8.i_2 = arg as j8.i_2
                val style: b8.c = extra as b8.c
            
                val view: j8.p_2 = digitsWidth.a
                // The error collector is looked up by the view's data tag and data, so the
                // MISSING_VALUE error about key 'id' at the path from style.b() is recorded
                // against that view.
                val error_collector: s8.c = definedContextId.n.d(view.dataTag, view.divData)
                val raw_value_path: String = style.b()
                error_collector.a(ba.d_2(ba.f.MISSING_VALUE, a0.a_2.m("Value for key 'id' at path '", raw_value_path, "' is missing"), null, null, null, 28))
                Unit
            }

        }

        else -> {
            run {
                val c: o8.u_2 = owner as o8.u_2
                val dependencies: k9.a_2 = arg as k9.a_2
            
                val u: q_2 = c.c
                val values: List<*> = extra as List<*>
                // Forwards the list from extra to the d method of c.c under the name "selection",
                // along with c.a and dependencies.b.
                u.d(c.a, dependencies.b, values, "selection", null)
                Unit
            }

        }
    }
}
