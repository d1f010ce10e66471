/*
 * Packs many unrelated one-argument callbacks into a single Function1 class, where invoke picks a
 * branch by kind and casts receiver, extra and the argument to the types that branch expects. A
 * caller must pair each kind with values of the matching types. A mismatch only fails with
 * ClassCastException when the callback runs, not when it is built. Several branches fill a
 * JsonObjectBuilder, and kind 4 builds nested kind 3 instances for that. Other branches forward
 * renderer events, update Compose state, flush replay segments or rewrite array variables. Most
 * branches return Unit, but kinds 10 and 11 return the callee's result, 19 and 25 return booleans,
 * and 24 returns the variable.
 */
package com.appodeal.ads.adapters.applovin_max.ext

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.core.view.ViewCompat
import app.expression.value.i_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxNetworkResponseInfo
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.regulator.shared.e
import com.appodeal.consent.cache.d_2
import com.homm.cgames.app.R
import com.moloco.sdk.internal.publisher.w
import com.moloco.sdk.internal.publisher.y_2
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h
import h0.a4_2
import h0.d1_2
import h0.g2_2
import h0.na_2
import h0.u3
import h0.v5_2
import h0.v8_2
import h0.y1_2
import ia.m_2
import io.sentry.android.replay.capture.j_2
import io.sentry.android.replay.capture.l_2
import java.io.File
import java.util.Date
import m8.q0_2
import oa.dl
import oa.he_2
import oa.k1_2
import oa.p1_2
import org.json.JSONArray
import q8.f0_2
import q8.j0_2
import q8.t_2
import r2.s_2

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class DispatchingLambda(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 24. The receiver is the view used for error reporting, and transform rewrites the
     * variable's JSON array.
     */
    constructor(divView: j8.p_2, transform: Function1<*, *>) : this(
      kind = 24,
      receiver = divView,
      extra = transform
    )

    /**
     * Fixes kind 1, so invoke writes the country code first and then the ad's fields, in the order
     * listed there.
     */
    constructor(countryCode: kotlin.String, maxAd: com.applovin.mediation.MaxAd) : this(
      kind = 1,
      receiver = countryCode,
      extra = maxAd
    )

    /**
     * Any kind outside 0 to 28, including a negative one, falls through to the image-scale branch
     * at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
          0 -> {
            val builder = p1 as JsonObjectBuilder
            for (key in receiver as Set<String>) {
                // Credentials are read again for every key. When they are null, null is passed as
                // the value for each key in the receiver set.
                val credentials = (extra as MaxNetworkResponseInfo).credentials
                builder.hasValue(key, credentials?.get(key))
            }
            Unit
          }
          1 -> {
            val builder = p1 as JsonObjectBuilder
            builder.hasValue("country_code", receiver as String)
            val maxAd = extra as MaxAd
            builder.hasValue("placement", maxAd.placement)
            builder.hasValue("network_name", maxAd.networkName)
            builder.hasValue("network_placement", maxAd.networkPlacement)
            builder.hasValue("dsp_name", maxAd.dspName)
            builder.hasValue("ad_unit_id", maxAd.adUnitId)
            builder.hasValue("creative_identifier", maxAd.creativeId)
            builder.hasValue("ad_review_creative_identifier", maxAd.adReviewCreativeId)
            builder.hasValue("dsp_identifier", maxAd.dspId)
            Unit
          }
          2 -> {
            val loadedAssets = p1 as MediaAssets
            // The loaded assets are copied into the ad's existing MediaAssets before extra is
            // invoked, so the callback already sees the new icon, image and video.
            val mediaAssets = (receiver as com.appodeal.ads.nativead.a_2).b_3.mediaAssets
            mediaAssets.icon = loadedAssets.icon
            mediaAssets.mainImage = loadedAssets.mainImage
            mediaAssets.video = loadedAssets.video
            (extra as ca.c).invoke()
            Unit
          }
          3 -> {
            val builder = p1 as JsonObjectBuilder
            val all = (receiver as SharedPreferences).all
            // The LinkedHashMap keeps the snapshot's iteration order. The prefix test is
            // case-sensitive: prefix "ab_" keeps "ab_x" but not "AB_x".
            val filtered = LinkedHashMap<String, Any?>()
            for ((key, value) in all) {
              if (key.startsWith(extra as String, false)) {
                filtered[key] = value
              }
            }
            for ((key, value) in filtered) {
                builder.hasValue(key, value)
            }
            Unit
          }
          4 -> {
            val builder = p1 as JsonObjectBuilder
            // Each (name, prefix) pair produces one nested object, filled by a kind 3 callback
            // over the same preferences.
            for ((name, prefix) in e.a.value as Array<Pair<String, String>>) {
                val preferences = extra as SharedPreferences
                // Collects every preference whose key starts with the prefix
                val json = jsonObject(DispatchingLambda(3, preferences, prefix) as (JsonObjectBuilder.() -> Unit))
                // A prefix that matches no key gives an object of length 0, so the name is written
                // with null instead of an empty object.
                builder.hasObject(name, if (json.length() <= 0) null else json)
            }
            Unit
          }
          5 -> {
            val builder = p1 as JsonObjectBuilder
            // Same filtering as kind 3, but the preferences come from the receiver's b field.
            val iabPreferences = (receiver as d_2).b
            val all = iabPreferences.all
            val filtered = LinkedHashMap<String, Any?>()
            for ((key, value) in all) {
              if (key.startsWith(extra as String, false)) {
                filtered[key] = value
              }
            }
            for ((key, value) in filtered) {
                builder.hasValue(key, value)
            }
            Unit
          }
          6 -> {
            // The argument is ignored. The ad info is built from extra and passed to the
            // receiver's completion callback.
            val ad = createAdInfo((extra as w).c)
            (receiver as y_2).onRewardedVideoCompleted(ad)
            Unit
          }
          7 -> {
            val event = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c
            val renderer = receiver as h1_2
            val stateFlow = renderer.f
            // The f, b and d events only update renderer state and never reach the listener. Extra
            // is cast only when one of the other events arrives.
            if (event == a_2.f) {
              stateFlow.k(null, true)
            } else if (event == a_2.b) {
              stateFlow.k(null, true)
            } else if (event == a_2.d) {
              stateFlow.k(null, true)
            } else {
              val listener = extra as q_2
              // h reports true, c reports false, a takes no argument, and a b event passes its own
              // payload. Any other event, including g and e, is ignored.
              if (event == a_2.h) {
                listener.a(true)
              } else if (event == a_2.c) {
                listener.a(false)
              } else if (event == a_2.a) {
                listener.a()
              } else if (event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b) {
                listener.a(event.a)
              } else if (event == a_2.g) {
                // nothing to do
              } else if (event == a_2.e) {
                // nothing to do
              }
            }
            Unit
          }
          8 -> {
            val coordinates = p1 as LayoutCoordinates
            val current = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
            val buttonType = current.a
            // Converts pixels to dp by dividing by the system density. The position is truncated
            // to whole pixels first: 300.7 px at density 2 gives 150.0.
            val x = coordinates.positionInRoot().x.toInt() / Resources.getSystem().displayMetrics.density
            val y = coordinates.positionInRoot().y.toInt() / Resources.getSystem().displayMetrics.density
            val position = g(x, y)
            // The size is not truncated: 200 x 100 px at density 2.5 gives 80 x 40.
            val height = coordinates.size.height / Resources.getSystem().displayMetrics.density
            val width = coordinates.size.width / Resources.getSystem().displayMetrics.density
            val size = h(width, height)
            val bounds = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(buttonType, position, size)
            // The callback fires only for a positive size that is unequal to the current bounds,
            // so repeated layout passes with the same geometry do not notify again.
            if (height > 0.0f && width > 0.0f && bounds != current) {
              (extra as (Any?) -> Any?).invoke(bounds)
            }
            Unit
          }
          // The new bounds are stored in state before they are forwarded to the receiver callback.
          9 -> {
            val bounds = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
            (extra as MutableState<Any?>).value = bounds
            (receiver as (Any?) -> Any?).invoke(bounds)
            Unit
          }
          // Returns the View the factory builds, so the result of invoke is that view.
          10 -> {
            val context = p1 as Context
            val factory = receiver as (Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2) -> View
            factory.invoke(context, extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2)
          }
          11 -> {
            val container = p1 as View
            val settings = extra as v5_2
            val owner = receiver as g2_2
            // Returns whatever u3 returns for the container.
            u3(container, owner, settings)
          }
          12 -> {
            val listener = p1 as v8_2
            val source = receiver as d1_2
            // The listener gets the source's two values, then extra as the third argument.
            listener.b(source.b(), source.a(), extra as i0.d_2)
            Unit
          }
          13 -> {
            val target = p1 as y1_2
            val tracker = target.r
            // With no tracker, the missing impression is logged, but the success message below is
            // still sent to the receiver.
            if (tracker != null) {
              val details = tracker.b
              val metrics = details.j
              tracker.a(details.n, metrics.J, metrics.I)
              tracker.b()
            } else {
              a4_2.m("Missing impression on impression click success callback ", null)
            }
            val message = "Url impression callback success: " + (extra as String)
            (receiver as na_2).a(message)
            Unit
          }
          14 -> {
            val cache = receiver as hf.h
            val editor = extra as hf.c
            // e() runs while holding the cache's monitor, so other code that synchronizes on the
            // same cache cannot interleave with it.
            synchronized(cache) {
              editor.e()
            }
            Unit
          }
          15 -> {
            val statements = p1 as MutableList<Any?>
            // Appends one new entry that wraps the list from extra together with m_2.i.
            statements.add(ia.n_2(extra as List<Nothing>, m_2.i))
            Unit
          }
          16 -> {
            val segment = p1 as l_2
            val strategy = receiver as io.sentry.android.replay.capture.g
            // The pending buffer is drained first, so older segments are sent before the current
            // one.
            val pending = strategy.w
            // Sends buffered segments one by one with a short pause between them
            var buffered = pending.removeFirstOrNull() as j_2?
            while (buffered != null) {
              // Each buffered segment is sent with strategy.t, then the calling thread sleeps 100
              // ms, even after the last one. Three buffered segments block for about 300 ms.
              j_2.a(buffered, strategy.t)
              buffered = pending.removeFirstOrNull() as j_2?
              Thread.sleep(100L)
            }
            // Only j_2 segments are sent, and their timestamp is passed to extra afterwards.
            if (segment is j_2) {
              j_2.a(segment, strategy.t)
              val timestamp = segment.a.v
              (extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.r_2).invoke(timestamp)
            }
            Unit
          }
          17 -> {
            val event = p1 as io.sentry.rrweb.b
            // Keeps events whose time is at or after the receiver date in milliseconds. An event
            // exactly at that date is kept.
            if (event.c_3 >= (receiver as Date).time) {
              (extra as ArrayList<Any?>).add(event)
            }
            Unit
          }
          18 -> {
            val segment = p1 as l_2
            // The segment is sent only if it is a j_2, but io.sentry.util.b.a is called on the
            // file in every case.
            if (segment is j_2) {
              j_2.a(segment, (receiver as io.sentry.android.replay.capture.p_2).t)
            }
            io.sentry.util.b.a(extra as File)
            Unit
          }
          19 -> {
            val div = p1 as p1_2
            // Only k1_2 nodes add a value to the deque. The branch returns true for every node.
            if (div is k1_2) {
              val value = div.c.B.a(extra as i_2)
              (receiver as ArrayDeque<Any?>).addLast(value)
            }
            true
          }
          20 -> {
            // The image goes to the receiver first, then the view's bitmap-load tag is cleared.
            val image = p1 as e8.j_2
            (receiver as j8.v_2).invoke(image)
            (extra as z8.r_2).setTag(R.id.bitmap_load_references_tag, null)
            Unit
          }
          21 -> {
            (receiver as ((Any?) -> Any?)?)?.invoke(p1)
            (extra as (Any?) -> Any?).invoke(p1)
            Unit
          }
          22 -> {
            (receiver as je.c).b.removeCallbacks(extra as s_2)
            Unit
          }
          23 -> {
            val list = p1 as MutableList<Any?>
            // Inserts extra at index receiver. List.add throws IndexOutOfBoundsException unless
            // the index is between 0 and the list size.
            list.add(receiver as Int, extra)
            Unit
          }
          24 -> {
            val variable = p1 as b9.q_2
            val divView = receiver as j8.p_2
            // A non-array variable, or a value that is not a JSONArray, is reported through the
            // view and left unchanged. The variable is returned in every case.
            if (variable !is b9.i_2) {
              m7.i_2.I(divView.getView_2(), IllegalArgumentException("Action requires array variable"))
            } else {
              val array = variable.b() as? JSONArray
              if (array == null) {
                m7.i_2.I(divView.getView_2(), IllegalArgumentException("Invalid variable value"))
              } else {
                // The transform receives the current array, and its result is stored back through
                // g.
                val newValue = (extra as (JSONArray) -> JSONArray).invoke(array)
                variable.g(newValue)
              }
            }
            variable
          }
          25 -> {
              val currentView = p1 as View
              // Returns true for views that are not f0_2. An f0_2 view returns false even when its
              // div or path is missing and nothing is called.
              if (currentView !is f0_2) {
                  true
              } else {
                  val div = currentView.div
                  if (div != null) {
                      val path = currentView.path
                      if (path != null) {
                          (receiver as j8.s_2).b(extra as j8.i_2, currentView, div, path.d())
                      }
                  }
                  false
              }
          }
          26 -> {
              val stateDescription = p1 as String
              ViewCompat.setStateDescription(extra as View, stateDescription)
              Unit
          }
          27 -> {
              val orientation = p1 as he_2
              // Uses the enum switch map: an entry of 1 becomes 0 and every other entry becomes 1.
              // Kind 28 uses the same mapping for wrap direction.
              val value = when (q0_2.`$EnumSwitchMapping$0`[orientation.ordinal]) {
                  1 -> 0
                  else -> 1
              }
              (receiver as t_2).setOrientation(value)
              Unit
          }
          28 -> {
              val orientation = p1 as he_2
              val value = when (q0_2.`$EnumSwitchMapping$0`[orientation.ordinal]) {
                  1 -> 0
                  else -> 1
              }
              (receiver as j0_2).setWrapDirection(value)
              Unit
          }
          else -> {
              // Reached for every unmatched kind. The scale is converted by d0.a_2.b1 before it is
              // applied to the view in extra.
              val scale = p1 as dl
              (extra as q8.q_2).setImageScale(d0.a_2.b1(scale))
              Unit
          }
        }
    }
}
