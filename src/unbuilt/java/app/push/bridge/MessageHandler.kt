/*
 * Bundles many unrelated callback and adapter roles into one class. The constructor picks a type
 * code and a payload, and together they decide which methods can work. Most methods cast payload
 * to the kind they expect, so calling one that does not match the payload fails with
 * ClassCastException. The gcm key readers build on getString2 over a Bundle payload, with typed
 * helpers layered on top that log and return null on malformed input. collect and onMethodCall
 * branch on type, the latter answering platform channel calls through a ChannelReply. Other
 * methods forward ad, consent and transport events straight to the payload, or encode and decode
 * parameters held in a StringListMapBuilder.
 */
package app.push.bridge

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import assets.AssetReader

import callbacks.ReplyCallback

import channel.AdChannel
import channel.CallResult
import channel.MethodCallHandler
import channel.MethodInvocation

import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.impl.es2
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

import cursor.CursorController

import decoding.decodeParameters

import flows.FlowSource
import flows.UpstreamFlow

import host.PluginHost

import io.flutter.plugin.platform.n_2
import io.flutter.plugin.platform.q_2
import io.sentry.IConnectionStatusProvider
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.hints.j_2
import io.sentry.transport.ITransportGate
import io.sentry.z4_2

import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.produceIn
import kotlinx.serialization.descriptors.SerialDescriptor

import localization.LocaleStrings

import org.json.JSONArray
import org.json.JSONException

import params.StringListMap
import params.StringListMapBuilder
import params.decodeQueryComponent
import params.encodeParameter

import registry.DefinitionRegistry

import schema.CacheKey

import state.StateHolder
import state.StateSource
import state.StateTracker

import support.Results

import systemchannels.ChannelHolder
import systemchannels.ChannelReply
import systemchannels.ViewCreateRequest
import systemchannels.ViewResizeRequest
import systemchannels.ViewTouchEvent

import values.ParameterValues

/**
 * Shared implementation for several callbacks; [type] selects which kind of [payload] is held.
 */
class MessageHandler(
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : NativeAdLoadListener,
    Flow<Any?>,
    InterstitialCallbacks,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ITransportGate,
    MethodCallHandler,
    StringListMap {

    /**
     * Holds a shared instance reference and two stateless helpers for the gcm.n. key family used
     * by the notification readers below.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: MessageHandler? = null

        @JvmStatic
        fun isSilent(data: Bundle): Boolean {
            // A message counts as silent when the e flag is exactly the string "1", under either
            // the short gcm.n.e key or its gcm.notification.e form, which comes from the same
            // prefix swap getString2 uses. Any other value, including "true", or a missing key
            // gives false.
            return "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(value: String): String {
            // Drops the six characters of "gcm.n." so log lines show the bare name, e.g.
            // "gcm.n.event_time" becomes "event_time". Keys without that prefix, including the
            // gcm.notification. form, come back unchanged.
            return if (value.startsWith("gcm.n.")) value.substring(6) else value
        }
    }

    /**
     * Copies the incoming Bundle so later changes by the caller do not reach this handler, and
     * rejects null with a NullPointerException naming data. Type 17 marks the Bundle payload the
     * notification readers cast to.
     */
    constructor(data: Bundle?) : this(
        payload = Bundle(data ?: throw NullPointerException("data")),
        type = 17
    )

    /**
     * Type 5 wraps the AdChannel that the onInterstitial callbacks forward to.
     */
    constructor(
        adChannel: AdChannel
    ) : this(
        payload = adChannel,
        type = 5
    )

    /**
     * Builds a pool with no core threads and an Integer.MAX_VALUE thread ceiling, and drops idle
     * threads after 60 seconds. The SynchronousQueue hands each task directly to a thread instead
     * of queueing it. The es2 argument fills the pool constructor's sixth slot.
     */
    constructor(
        cancellationExceptionHandler: es2
    ) : this(
        payload = ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            cancellationExceptionHandler
        ),
        type = 14
    )

    constructor(
        byteData: AssetReader,
        host: PluginHost
    ) : this(
        payload = byteData,
        type = 8
    )

    /**
     * Type 26 backs the StringListMap methods, which cast the payload to this builder on every
     * call.
     */
    constructor(
        encodedParametersBuilder: StringListMapBuilder
    ) : this(
        payload = encodedParametersBuilder,
        type = 26
    )

    /**
     * The int is both the type code and the payload selector. 1 gets a ConcurrentHashMap with
     * initial capacity 16, the map getValue reads. 20 gets the DefinitionRegistry captureHint
     * uses, and every other value a plain HashMap.
     */
    constructor(
        size: Int
    ) : this(
        payload = when (size) {
            1 -> ConcurrentHashMap<Any, Any>(16)
            20 -> DefinitionRegistry()
            else -> HashMap<Any?, Any?>()
        },
        type = size
    )

    /**
     * Looks the name up in its encoded form and decodes each stored value with plusIsSpace set.
     * Returns null rather than an empty list when the encoded name is absent.
     */
    override fun getList(name: String): List<String>? {
        val key = encodeParameter(name, false)
        val values = (payload as StringListMapBuilder).getAll(key) ?: return null
        return values.map { decodeQueryComponent(it, plusIsSpace = true) }
    }

    /**
     * Decodes the builder as a whole into ParameterValues and returns that result's entries,
     * rather than reading valueMap directly.
     */
    override fun keySet2(): Set<Map.Entry<String, List<String>>> {
        return (decodeParameters(payload as StringListMapBuilder) as ParameterValues).entries()
    }

    /**
     * Decodes every key of the builder's valueMap. Two raw keys that decode to the same text
     * collapse into one element of the returned set.
     */
    override fun names(): Set<String> {
        return ((payload as StringListMapBuilder).valueMap as Map<String, *>).keys.map {
            decodeQueryComponent(it)
        }.toSet()
    }

    /**
     * The name is encoded with the flag false and each value with true, matching getList, which
     * looks names up with false and decodes the values it finds.
     */
    override fun putList(name: String, values: Iterable<String>) {
        val key = encodeParameter(name, false)
        val list = values.map {
            encodeParameter(it, true)
        }
        (payload as StringListMapBuilder).appendAll(key, list)
    }

    /**
     * Type 4 collects an UpstreamFlow, passing the collector wrapped by e_2. Type 16 emits the
     * payload once as a single value, and any other type treats the payload as a FlowSource.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            4 -> {
                val upstream = payload as UpstreamFlow
                upstream.collect(com.appodeal.ads.services.ua.e_2(collector, 0))
            }
            16 -> {
                collector.emit(payload as Serializable?)
            }
            else -> {
                val source = payload as FlowSource
                // produceIn needs a CoroutineScope to run its producer. coroutineScope supplies
                // one and does not return until its child work finishes, so collect ends only
                // after emitAll has drained the channel or an error cancels the scope.
                coroutineScope {
                    collector.emitAll(source.produceIn(this))
                }
            }
        }
    }

    /**
     * Inlines mraid.js into the ad markup and shows it as a base64 data URL inside a sandboxed iframe.
     */
    @Throws(IOException::class)
    fun wrapHtml(html: String): String {
        // Both scripts are read before any string work, so an IOException from either asset aborts
        // the whole wrap.
        val assets = payload as AssetReader
        val mraidJs = assets.read("mraid.js")
        val mraidBridgeJs = assets.read("mraid-bridge.js")

        // The viewport meta and zero-margin style go ahead of the markup, and a literal mraid.js
        // script tag is swapped for the inline script. The replacement matches that exact tag
        // text, so a tag with other attributes or spacing is left in place. trimIndent then strips
        // the shared leading indentation.
        val htmlResult = ("\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        " + html)
            .replace("<script src=\"mraid.js\"></script>", "<script>$mraidJs</script>")
            .trimIndent()

        // Base64 lets the markup travel inside the src attribute without escaping quotes or angle
        // brackets. NO_PADDING leaves off trailing = characters.
        val base64Html = Base64.encodeToString(htmlResult.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)

        // The bridge script runs in the outer page while the ad runs in a borderless iframe sized
        // to the full viewport and loaded from the data URL. The sandbox grants scripts and
        // same-origin access and withholds the other capabilities the sandbox attribute gates.
        return ("\n            <script>" + mraidBridgeJs +
            "</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64," +
            base64Html +
            "\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ")
            .trimIndent()
    }

    fun buildRequest(): StateHolder {
        // Takes one snapshot from the StateSource and pairs it with a newly constructed
        // StateTracker, so each call returns its own holder.
        val rawResponse = (payload as StateSource).snapshot()
        val builder = StateTracker()
        return StateHolder(rawResponse).also { it.tracker = builder }
    }

    fun getValue(descriptor: SerialDescriptor, key: CacheKey): Any? {
        // Two-level lookup: the outer concurrent map is keyed by descriptor and holds
        // per-descriptor maps keyed by CacheKey. A missing descriptor or a missing key both yield
        // null, and this method never inserts anything.
        val cache = (payload as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return cache?.get(key)
    }

    fun getBoolean(key: String): Boolean {
        val value = getString2(key)
        // Accepts "1" or any casing of "true". A missing key gives null, which parseBoolean treats
        // as false, so absence reads as false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun isConnected(): Boolean {
        val status = (payload as SentryAndroidOptions).connectionStatusProvider.connectionStatus
        // CONNECTED, UNKNOWN and NO_PERMISSION all count as connected, so false comes back only
        // for a status outside those three, such as DISCONNECTED.
        return status == IConnectionStatusProvider.ConnectionStatus.CONNECTED ||
            status == IConnectionStatusProvider.ConnectionStatus.UNKNOWN ||
            status == IConnectionStatusProvider.ConnectionStatus.NO_PERMISSION
    }

    fun getInteger(key: String): Int? {
        val value = getString2(key)
        var number: Int? = null
        // Null and empty strings skip parsing and yield null. For example "42" gives 42, while
        // "4.2" or "abc" logs a warning with the stripped key name and returns null.
        if (!TextUtils.isEmpty(value)) {
            number = try {
                value!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key)
                        .toString() + "(" + value + ") into an int"
                )
                return null
            }
        }
        return number
    }

    fun getJsonArray(key: String): JSONArray? {
        val value = getString2(key)
        // Empty or missing values return null without logging; only text that fails to parse as a
        // JSON array produces a warning.
        if (!TextUtils.isEmpty(value)) {
            return try {
                JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key)
                        .toString() + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    val lightSettings: IntArray?
        get() {
            // Expects a three-entry array: a color string for Color.parseColor, followed by two
            // entries read with optInt, which yields 0 for an entry that is not numeric.
            val array = getJsonArray("gcm.n.light_settings")
            if (array == null) {
                return null
            }
            val lightSettings = IntArray(3)
            return try {
                // The length check throws into the JSONException handler below, so a wrong size
                // takes the same log-and-null path as malformed JSON.
                if (array.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                // parseColor throws IllegalArgumentException for an unrecognized color string,
                // which lands in the second handler and also gives null. The array is returned
                // only when every check passes.
                val lightColor = Color.parseColor(array.optString(0))
                if (lightColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                lightSettings[0] = lightColor
                lightSettings[1] = array.optInt(1)
                lightSettings[2] = array.optInt(2)
                lightSettings
            } catch (ex: JSONException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: $array. Skipping setting LightSettings"
                )
                null
            } catch (ex: IllegalArgumentException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: " + array + ". " + ex.message + ". Skipping setting LightSettings"
                )
                null
            }
        }

    fun getLocArgs(key: String): Array<String?>? {
        // Reads the argument array stored under the key plus "_loc_args", e.g. "gcm.n.body" looks
        // up "gcm.n.body_loc_args". A missing or malformed array gives null rather than an empty
        // array.
        val array = getJsonArray(key.plus("_loc_args")) ?: return null
        val size = array.length()
        val args = arrayOfNulls<String>(size)
        for (i in 0 until size) {
            // optString turns each element into text, so numeric arguments reach the format call
            // in getLocalizedString as strings.
            args[i] = array.optString(i)
        }
        return args
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        // Reports the failure twice: printError gets the raw description and code, then
        // onAdLoadFailed gets the error as converted by a_2.g.
        val description = error.description
        val code = error.code
        val callback: UnifiedAdCallback = payload as UnifiedNativeCallback
        callback.printError(description, code)
        callback.onAdLoadFailed(io.sentry.config.a_2.g(error))
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        val callback = payload as UnifiedNativeCallback
        // A null title or call-to-action becomes an empty string before the assets are handed to
        // the native ad builder, while body and rating are passed on as read.
        val title = nativeAd.getAdAssets().getTitle() ?: ""
        val body = nativeAd.getAdAssets().getBody()
        val callToAction = nativeAd.getAdAssets().getCallToAction() ?: ""
        val rating = nativeAd.getAdAssets().getRating()
        callback.onAdLoaded(
            com.appodeal.ads.adapters.yandex.native_ad.b(nativeAd, callback, title, body, callToAction, rating)
        )
    }

    override fun onConsentInfoUpdateFailure(umpError: FormError) {
        // Logs the form error, converts it and resumes the waiting coroutine with a failure. A
        // continuation may be resumed only once, so this listener must fire at most once per
        // continuation it holds.
        io.sentry.config.a_2.l("[UMP] OnConsentInfoUpdateFailureListener: $umpError", null)
        val error = com.appodeal.consent.ump.f.a(umpError)
        val continuation = payload as Continuation<Any?>
        continuation.resumeWith(Result.failure(error))
    }

    /**
     * Each interstitial event is sent over the AdChannel under the callback's own name, with null
     * for both the arguments and the third parameter.
     */
    override fun onInterstitialClicked() {
        (payload as AdChannel).invokeMethod("onInterstitialClicked", null, null)
    }

    override fun onInterstitialClosed() {
        (payload as AdChannel).invokeMethod("onInterstitialClosed", null, null)
    }

    override fun onInterstitialExpired() {
        (payload as AdChannel).invokeMethod("onInterstitialExpired", null, null)
    }

    override fun onInterstitialFailedToLoad() {
        (payload as AdChannel).invokeMethod("onInterstitialFailedToLoad", null, null)
    }

    /**
     * Only the loaded event carries data: a one-entry map holding the isPrecache flag.
     */
    override fun onInterstitialLoaded(isPrecache: Boolean) {
        (payload as AdChannel).invokeMethod("onInterstitialLoaded", mapOf(Pair("isPrecache", isPrecache)), null)
    }

    override fun onInterstitialShowFailed() {
        (payload as AdChannel).invokeMethod("onInterstitialShowFailed", null, null)
    }

    override fun onInterstitialShown() {
        (payload as AdChannel).invokeMethod("onInterstitialShown", null, null)
    }

    override fun onMethodCall(call: MethodInvocation, result: CallResult) {
        // The branch is chosen by the constructor's type code, not by the incoming method name.
        // The 22, 23, 24 and default branches first require their handler to be non-null and
        // otherwise return without replying.
        when (type) {
            19 -> {
                // Only "check" is served: it reads the capabilities of the currently active
                // network and replies with the value c_2.u builds from them. Any other method gets
                // notImplemented.
                if ("check" == call.method) {
                    val connectivityManager =
                        (payload as com.android.volley.toolbox.c_2).c as ConnectivityManager
                    val capabilities = com.android.volley.toolbox.c_2.u(
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    )
                    (result as ChannelReply).success(capabilities)
                } else {
                    (result as ChannelReply).notImplemented()
                }
                return
            }

            // Reading javaClass forces the cast, so a wrong payload type throws
            // ClassCastException; no reply is sent on this path.
            21 -> {
                // Only verifies that the host is set.
                (payload as PluginHost).javaClass
                return
            }

            22 -> {
                val holder = payload as ChannelHolder
                if ((holder.handler as CursorController?) != null) {
                    val method = call.method
                    try {
                        // Only activateSystemCursor is acted on. Its kind may be null when the map
                        // lacks that entry, and it is passed on as is.
                        if (method == "activateSystemCursor") {
                            val kind = (call.arguments as HashMap<*, *>)["kind"] as String?
                            try {
                                (holder.handler as CursorController).activateSystemCursor(kind)
                            } catch (e: Exception) {
                                // Returning right after the error reply keeps the success reply
                                // below from being sent as a second answer to the same call.
                                val message = "Error when setting cursors: " + e.message
                                (result as ChannelReply).error("error", message, null)
                                return
                            }
                            (result as ChannelReply).success(true)
                        }
                    } catch (e: Exception) {
                        // The outer catch covers failures outside the cursor call itself, such as
                        // arguments that are not a HashMap. It replies with a message that a_2.o
                        // builds from the exception and the "Unhandled error: " prefix.
                        val message = com.appodeal.ads.adapters.iab.unified.a_2.o(
                            e,
                            StringBuilder("Unhandled error: ")
                        )
                        (result as ChannelReply).error("error", message, null)
                    }
                }
                return
            }

            23 -> {
                val channel = payload as z4_2
                if ((channel.d_3 as n_2?) != null) {
                    val method = call.method
                    val arguments = call.arguments
                    val reply = result as ChannelReply
                    when (method) {
                        "create" -> {
                            val map = arguments as Map<*, *>
                            // hybrid is true only when the key exists and holds true; the
                            // containsKey guard keeps a missing key from reaching the Boolean
                            // cast.
                            val hybrid = map.containsKey("hybrid") && (map["hybrid"] as Boolean)
                            // When present, params must be a ByteArray, which is wrapped into a
                            // ByteBuffer without copying; otherwise the request carries null.
                            val buffer = if (map.containsKey("params")) {
                                ByteBuffer.wrap(map["params"] as ByteArray)
                            } else {
                                null
                            }
                            try {
                                if (hybrid) {
                                    // The hybrid request reads only id, viewType and direction
                                    // from the map, filling position and size with zeros and the
                                    // mode slot with 3.
                                    val request = ViewCreateRequest(
                                        map["id"] as Int,
                                        map["viewType"] as String,
                                        0.0, 0.0, 0.0, 0.0,
                                        map["direction"] as Int,
                                        3,
                                        buffer
                                    )
                                    val controller = (channel.d_3 as n_2).b as q_2
                                    q_2.e(19)
                                    q_2.a(controller, request)
                                    // The surface-control check runs both before and after
                                    // controller.b. If it reports enabled at either point, the
                                    // IllegalStateException is caught below and sent back as an
                                    // error reply carrying the stack trace.
                                    if (controller.e.IsSurfaceControlEnabled()) {
                                        throw IllegalStateException("Trying to create a Hybrid Composition view with HC++ enabled.")
                                    }
                                    controller.b(request, false)
                                    q_2.e(19)
                                    if (controller.e.IsSurfaceControlEnabled()) {
                                        throw IllegalStateException("Trying to create a Hybrid Composition view with HC++ enabled.")
                                    }
                                    reply.success(null)
                                } else {
                                    val hybridFallback =
                                        map.containsKey("hybridFallback") && (map["hybridFallback"] as Boolean)
                                    // hybridFallback true selects mode 2, otherwise 1. top and
                                    // left default to 0.0, while width and height must be present
                                    // as Doubles.
                                    val displayMode = if (hybridFallback) 2 else 1
                                    val request = ViewCreateRequest(
                                        map["id"] as Int,
                                        map["viewType"] as String,
                                        if (map.containsKey("top")) (map["top"] as Double) else 0.0,
                                        if (map.containsKey("left")) (map["left"] as Double) else 0.0,
                                        map["width"] as Double,
                                        map["height"] as Double,
                                        map["direction"] as Int,
                                        displayMode,
                                        buffer
                                    )
                                    val viewId = (channel.d_3 as n_2).c(request)
                                    // A result of -2 is treated as a hybrid fallback. With
                                    // hybridFallback set, the call succeeds with null; without it
                                    // an AssertionError is thrown, which the IllegalStateException
                                    // handler does not catch. Any other value is returned to the
                                    // caller as the view id.
                                    if (viewId == -2L) {
                                        if (!hybridFallback) {
                                            throw AssertionError("Platform view attempted to fall back to hybrid mode when not requested.")
                                        }
                                        reply.success(null)
                                    } else {
                                        reply.success(viewId)
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "offset" -> {
                            val map = arguments as Map<*, *>
                            try {
                                (channel.d_3 as n_2).g(
                                    map["id"] as Int,
                                    map["top"] as Double,
                                    map["left"] as Double
                                )
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "resize" -> {
                            val map = arguments as Map<*, *>
                            val request = ViewResizeRequest(
                                map["id"] as Int,
                                map["width"] as Double,
                                map["height"] as Double
                            )
                            // No success reply is sent in this branch; the reply goes into a
                            // ReplyCallback passed to j, and only an IllegalStateException is
                            // answered here directly.
                            try {
                                (channel.d_3 as n_2).j(request, ReplyCallback(reply, 22))
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "clearFocus" -> {
                            // clearFocus receives the view id as a bare Int rather than inside a
                            // map.
                            val viewId = arguments as Int
                            try {
                                (channel.d_3 as n_2).b(viewId)
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "synchronizeToNativeViewHierarchy" -> {
                            // The flag is written straight into the controller's r field, and the
                            // reply only confirms that the assignment ran.
                            val synchronize = arguments as Boolean
                            try {
                                ((channel.d_3 as n_2).b as q_2).r = synchronize
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "touch" -> {
                            // The touch event arrives as a positional list of 16 values. Indices 9
                            // and 10 must be Doubles narrowed to Float, 15 may be any Number
                            // widened to Long, 1 and 2 stay as Numbers, and 5 and 6 are passed on
                            // without a cast.
                            val list = arguments as List<*>
                            val touch = ViewTouchEvent(
                                list[0] as Int,
                                list[1] as Number,
                                list[2] as Number,
                                list[3] as Int,
                                list[4] as Int,
                                list[5],
                                list[6],
                                list[7] as Int,
                                list[8] as Int,
                                (list[9] as Double).toFloat(),
                                (list[10] as Double).toFloat(),
                                list[11] as Int,
                                list[12] as Int,
                                list[13] as Int,
                                list[14] as Int,
                                (list[15] as Number).toLong()
                            )
                            try {
                                (channel.d_3 as n_2).h(touch)
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "setDirection" -> {
                            val map = arguments as Map<*, *>
                            // setDirection reads id and direction from a map and forwards both
                            // unchanged to k.
                            val viewId = map["id"] as Int
                            val direction = map["direction"] as Int
                            try {
                                (channel.d_3 as n_2).k(viewId, direction)
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        "dispose" -> {
                            // dispose reads only id from the map. As in the other view calls, only
                            // an IllegalStateException becomes an error reply, carrying the full
                            // stack trace.
                            val viewId = (arguments as Map<*, *>)["id"] as Int
                            try {
                                (channel.d_3 as n_2).e(viewId)
                                reply.success(null)
                            } catch (e: IllegalStateException) {
                                reply.error("error", Log.getStackTraceString(e), null)
                            }
                        }

                        else -> reply.notImplemented()
                    }
                }
                return
            }

            24 -> {
                val holder = payload as ChannelHolder
                if ((holder.handler as com.appodeal.consent.networking.h?) != null) {
                    val reply = result as ChannelReply
                    when (call.method) {
                        "Scribe.isFeatureAvailable" -> {
                            try {
                                val scribe = holder.handler as com.appodeal.consent.networking.h
                                // isFeatureAvailable answers false below API 34, while
                                // isStylusHandwritingAvailable reports an error there instead.
                                val available = if (Build.VERSION.SDK_INT >= 34) {
                                    (scribe.c as InputMethodManager).isStylusHandwritingAvailable
                                } else {
                                    false
                                }
                                reply.success(available)
                            } catch (e: IllegalStateException) {
                                reply.error("error", e.message, null)
                            }
                        }

                        "Scribe.startStylusHandwriting" -> {
                            // startStylusHandwriting needs API 33. The handler's c is cast to the
                            // InputMethodManager and its d_3 to the View that handwriting starts
                            // on.
                            if (Build.VERSION.SDK_INT < 33) {
                                reply.error("error", "Requires API level 33 or higher.", null)
                            } else {
                                try {
                                    val scribe = holder.handler as com.appodeal.consent.networking.h
                                    (scribe.c as InputMethodManager).startStylusHandwriting(scribe.d_3 as View)
                                    reply.success(null)
                                } catch (e: IllegalStateException) {
                                    reply.error("error", e.message, null)
                                }
                            }
                        }

                        "Scribe.isStylusHandwritingAvailable" -> {
                            // Same query as isFeatureAvailable, but below API 34 the caller gets
                            // an error reply rather than false.
                            if (Build.VERSION.SDK_INT < 34) {
                                reply.error("error", "Requires API level 34 or higher.", null)
                            } else {
                                try {
                                    val available =
                                        ((holder.handler as com.appodeal.consent.networking.h).c as InputMethodManager)
                                            .isStylusHandwritingAvailable
                                    reply.success(available)
                                } catch (e: IllegalStateException) {
                                    reply.error("error", e.message, null)
                                }
                            }
                        }

                        else -> reply.notImplemented()
                    }
                }
                return
            }

            else -> {
                val holder = payload as ChannelHolder
                if ((holder.handler as io.flutter.plugin.editing.f?) != null) {
                    val callType = call.method
                    val arguments = call.arguments
                    // Only SpellCheck.initiateSpellCheck is handled; every other method gets
                    // notImplemented.
                    if (callType != "SpellCheck.initiateSpellCheck") {
                        (result as ChannelReply).notImplemented()
                    } else {
                        try {
                            // The arguments are a list whose first two entries are read as strings
                            // and passed, together with the reply, to the handler's a. No success
                            // reply is sent here; the reply object travels with the request.
                            val textsToCheck = arguments as ArrayList<*>
                            val localeTag = textsToCheck[0] as String
                            val suggestionSpans = textsToCheck[1] as String
                            (holder.handler as io.flutter.plugin.editing.f).a(
                                localeTag,
                                suggestionSpans,
                                result as ChannelReply
                            )
                        } catch (e: IllegalStateException) {
                            (result as ChannelReply).error("error", e.message, null)
                        }
                    }
                }
                return
            }
        }
    }

    fun getLocKey(key: String): String? {
        // Builds the key by appending "_loc_key", e.g. "gcm.n.title" becomes
        // "gcm.n.title_loc_key". It reads through getString2, so the gcm.notification. spelling
        // also matches.
        return getString2(key.plus("_loc_key"))
    }

    val eventTime: Long?
        get() {
            var time: Long? = null
            val value = getString2("gcm.n.event_time")
            // Parsed as a Long. An empty or missing value gives null, and a non-numeric one such
            // as "12s" logs a warning and returns null.
            if (!TextUtils.isEmpty(value)) {
                time = try {
                    java.lang.Long.valueOf(value)
                } catch (e: NumberFormatException) {
                    Log.w(
                        "NotificationParams",
                        "Couldn't parse value of " + stripNotificationPrefix(
                            "gcm.n.event_time"
                        )
                            .toString() + "(" + value + ") into a long"
                    )
                    return null
                }
            }
            return time
        }

    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value = getString2(key)
        // A literal value under the key wins; the localized lookup runs only when that value is
        // null or empty.
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getLocKey(key)
        var localized: String? = null
        if (!TextUtils.isEmpty(locKey)) {
            val resourceId = resources.getIdentifier(locKey, "string", packageName)
            // getIdentifier returns 0 when the package has no string resource of that name; that
            // case logs a warning and leaves the result null.
            if (resourceId == 0) {
                Log.w(
                    "NotificationParams",
                    stripNotificationPrefix(key.plus("_loc_key")) + " resource not found: " + key +
                        " Default value will be used."
                )
            } else {
                val args = getLocArgs(key)
                // Without an args array the resource string is used as is. With one, the strings
                // fill the format, and a format asking for more arguments than supplied logs a
                // warning and yields null.
                if (args == null) {
                    localized = resources.getString(resourceId)
                } else {
                    try {
                        localized = resources.getString(resourceId, *args)
                    } catch (e: MissingFormatArgumentException) {
                        Log.w(
                            "NotificationParams",
                            "Missing format argument for " + stripNotificationPrefix(key) + ": " +
                                Arrays.toString(args) + " Default value will be used.",
                            e
                        )
                    }
                }
            }
        }
        return localized
    }

    fun getString2(key: String): String? {
        var key = key
        var bundle: Bundle = payload as Bundle
        // Falls back to the gcm.notification. spelling only when the short gcm.n. key is absent.
        // For example, "gcm.n.title" missing but "gcm.notification.title" present reads the
        // latter. If neither exists the original key is kept and getString returns null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val oldKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(oldKey)) {
                key = oldKey
            }
        }
        return bundle.getString(key)
    }

    fun getLocalizedStringForLocale(name: String?, locale: String?): String? {
        val strings = payload as LocaleStrings
        val context = strings.context
        var targetContext: Context = context

        if (locale != null) {
            // When a locale is given, a copy of the current configuration gets that locale, and a
            // configuration context is built from it. Resource lookups then resolve for that
            // locale without altering the base context's configuration; with a null locale the
            // base context is used.
            val targetLocale = LocaleStrings.parseLocale(locale)
            val config: Configuration = Configuration(context.resources.configuration)
            config.setLocale(targetLocale)
            targetContext = context.createConfigurationContext(config)
        }

        // The package name comes from the base context, while the resource id and string come from
        // the target context. An id of 0 means no such string resource and gives null.
        val packageName = context.getPackageName()
        val resourceId =
            targetContext.resources.getIdentifier(name, "string", packageName)

        if (resourceId != 0) {
            return targetContext.resources.getString(resourceId)
        } else {
            return null
        }
    }

    fun getVibrateTimings(): LongArray? {
        val array = getJsonArray("gcm.n.vibrate_timings") ?: return null
        return try {
            // At least two entries are required; a shorter array throws a JSONException, caught
            // below. So [100] gives null, while [0, 100, 200] gives three longs. optLong turns a
            // non-numeric entry into 0.
            if (array.length() > 1) {
                var longArray = LongArray(array.length()) { i ->
                    array.optLong(i)
                }
                return longArray
            }
            throw JSONException("vibrateTimings have invalid length")
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings."
            )
            null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings."
            )
            null
        }
    }

    val filteredBundle: Bundle
        get() {
            val original = payload as Bundle
            // Removal happens on the copy while iterating the original's key set, so the loop
            // never changes the set it walks. Only keys starting with google.c.a. and the from key
            // survive, e.g. {from, google.c.a.e, gcm.n.title} keeps the first two.
            val filteredBundle = Bundle(original)
            for (key in original.keySet()) {
                if (!key.startsWith("google.c.a.") && key != "from") {
                    filteredBundle.remove(key)
                }
            }
            return filteredBundle
        }

    fun captureHint(definition: j_2) {
        val registry = payload as DefinitionRegistry
        // Registers the definition with the registry payload, then hands the registration result
        // to Results.accept.
        val registered = registry.register(definition)
        Results.accept(registered)
    }
}
