/*
 * Lets many ad SDK listener interfaces and several internal interfaces share one implementation.
 * Each instance carries an integer kind and two untyped slots, primary and secondary, and most
 * callbacks switch on kind to choose how to cast the slots and which unified callback to notify.
 * Constructors fix kind and fill the slots. A callback's casts match only the slot types of the
 * kinds it was written for, so calling it on a mismatched instance throws. Three methods do
 * standalone work: applyConfig copies a server response into global settings, getBackendFactory
 * builds and caches a name-to-class map, and j runs an HTTP request in a retry loop that records
 * each failure as a kind 4 instance.
 */
package app.ads.bridge

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.SystemClock
import android.view.View
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.bidmachine.BidMachineNetwork
import com.appodeal.ads.adapters.iab.mraid.unified.f
import com.appodeal.ads.c3_2
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.g2_2
import com.appodeal.ads.j4
import com.appodeal.ads.m1_2
import com.appodeal.ads.n5_2
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.network.IndexProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.q4_2
import com.appodeal.ads.r6
import com.appodeal.ads.segments.i
import com.appodeal.ads.segments.l_2
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.m_2
import com.appodeal.ads.v2_2
import com.appodeal.ads.x5_2
import com.explorestack.iab.vast.activity.e_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mobilefuse.sdk.AdError
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.moloco.sdk.internal.publisher.i0_2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import io.bidmachine.AdView
import io.bidmachine.banner.BannerListener
import io.bidmachine.banner.BannerSize
import io.bidmachine.utils.BMError
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import lc.b0
import nb.d0_2
import nb.o0_2
import oc.t_2
import org.json.JSONObject
import p3.r_2
import z.c0_2
import z.h
import z.j_2
import z.o_2
import z.y
import z.z_2
import io.bidmachine.banner.BannerView as BidMachineBannerView

/**
 * Listener shared by several ad network adapters and internal components. [kind] selects the
 * behaviour of each callback and what [primary] and [secondary] hold.
 */
class AdCallbackAdapter :
    h,
    AdNetworkInitializationListener,
    BannerListener,
    com.appodeal.ads.adapters.iab.utils.b,
    LevelPlayBannerAdViewListener,
    DTBAdCallback,
    BannerAdListener,
    NativeListener.NativeAdListener,
    MobileFuseInterstitialAd.Listener,
    MobileFuseBannerAd.Listener,
    MobileFuseRewardedAd.Listener,
    BannerView.IListener,
    BannerAdEventListener,
    InterstitialAdLoadListener,
    NativeAdLoadListener,
    RewardedAdLoadListener,
    AdNetworkMediationParams,
    m_2 {

    /**
     * Set once by the constructor and read by the when blocks. A callback's else branch takes
     * every kind it does not name, so onAdClosed on a kind 17 instance, for example, treats
     * primary as a UnifiedRewardedCallback even though that constructor stores a
     * UnifiedBannerCallback.
     */
    @JvmField
    val kind: Int

    /**
     * Depending on kind, holds the unified callback to notify (most ad kinds), another
     * AdCallbackAdapter to delegate to (19 and 21), a Context (2 and 29), the HTTP stack (3), a
     * retry reason string (4), an AtomicBoolean guard for the initialization callbacks, or the
     * restricted data returned by getRestrictedData (27).
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        // Generic form for kinds with no dedicated constructor; j builds its kind 4 retry records
        // with it, keeping the reason string in primary and the error in secondary.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Stores secondary before primary; primary is typed j1.c_2, the type that the
     * KIND_MRAID_FULLSCREEN branches of a and b cast it to.
     */
    constructor(secondary: Any?, primary: j1.c_2?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 25 fills both slots from b0 and t_2 calls. No when block in this class names 25, so on
     * such an instance the callbacks reach only their else branches.
     */
    constructor() {
        kind = 25
        val job = b0.f()
        primary = b0.c(o0_2.X(lc.i0_2.a, job))
        secondary = t_2.c(d0_2.b)
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Only kinds 2 and 29 keep the Context itself; any other kind passed here stores the
        // SharedPreferences file odt_storage and an r_2 built from 1 instead.
        when (kind) {
            2 -> {
                secondary = null
                primary = context
            }

            29 -> {
                // applyConfig later casts secondary back to IndexProvider when a response asks to
                // clear the last index.
                val indexProvider = com.appodeal.ads.networking.endpoint.a_2.e.value as IndexProvider
                primary = context
                secondary = indexProvider
            }

            else -> {
                // Mode 0 is Context.MODE_PRIVATE.
                primary = context.getSharedPreferences("odt_storage", 0)
                secondary = r_2(1)
            }
        }
    }

    /**
     * Kind 27 serves the AdNetworkMediationParams side: getRestrictedData returns primary and
     * getSessionId reads the session manager in secondary.
     */
    constructor(restrictedData: m1_2?, sessionManager: com.appodeal.ads.utils.session.k_2) {
        kind = 27
        primary = restrictedData
        secondary = sessionManager
    }

    /**
     * Kind 14 keeps the adapter's ad object in secondary; onAdLoaded passes its field a to
     * dc.a_2.b to build the revenue and load data.
     */
    constructor(ad: com.appodeal.ads.adapters.mobilefuse.interstitial.b?, callback: UnifiedInterstitialCallback) {
        kind = 14
        secondary = ad
        primary = callback
    }

    /**
     * Kind 16 mirrors kind 14 for rewarded ads and reads the same field a in onAdLoaded.
     */
    constructor(ad: com.appodeal.ads.adapters.mobilefuse.rewarded.b?, callback: UnifiedRewardedCallback) {
        kind = 16
        secondary = ad
        primary = callback
    }

    /**
     * Kind 17 starts with an unset AtomicBoolean in secondary. The BannerView.IListener load and
     * failure callbacks flip it with getAndSet, so only the first of them to arrive can report;
     * later ones are dropped.
     */
    constructor(callback: UnifiedBannerCallback?) {
        kind = 17
        secondary = AtomicBoolean(false)
        primary = callback
    }

    /**
     * Kind 9 serves LevelPlayBannerAdViewListener for banners; onAdLoaded reads the banner height
     * from this view's adSize.
     */
    constructor(callback: UnifiedBannerCallback, view: LevelPlayBannerAdView?) {
        kind = 9
        primary = callback
        secondary = view
    }

    /**
     * Kind 18 serves BannerAdEventListener for banners. onAdLoaded reads the height from this view
     * and fails with IncorrectAdunit when the view has no ad size.
     */
    constructor(callback: UnifiedBannerCallback, view: BannerAdView?) {
        kind = 18
        primary = callback
        secondary = view
    }

    /**
     * Kind 12 answers the MBBannerView listener for MREC; onLoadSuccessed hands this view to the
     * callback.
     */
    constructor(callback: UnifiedMrecCallback, view: MBBannerView?) {
        kind = 12
        primary = callback
        secondary = view
    }

    /**
     * Kind 15 routes MobileFuse banner events to an MREC callback and passes this ad back in
     * onAdLoaded.
     */
    constructor(callback: UnifiedMrecCallback, ad: MobileFuseBannerAd?) {
        kind = 15
        primary = callback
        secondary = ad
    }

    /**
     * Kind 11 is the MREC counterpart of kind 9; the LevelPlay callbacks take their else branch
     * for it.
     */
    constructor(callback: UnifiedMrecCallback, view: LevelPlayBannerAdView?) {
        kind = 11
        primary = callback
        secondary = view
    }

    /**
     * Kind 23 is the MREC counterpart of kind 18 and reaches the else branches of onAdLoaded,
     * onAdClicked and onImpression.
     */
    constructor(callback: UnifiedMrecCallback, view: BannerAdView?) {
        kind = 23
        primary = callback
        secondary = view
    }

    /**
     * Kind 13 answers NativeListener; onAdLoaded wraps each returned campaign together with this
     * handler.
     */
    constructor(callback: UnifiedNativeCallback, handler: MBNativeHandler?) {
        kind = 13
        primary = callback
        secondary = handler
    }

    /**
     * Kind 26 keeps the session manager in primary and fills secondary from t_2.c(nb.b0.b).
     */
    constructor(sessionManager: com.appodeal.ads.utils.session.k_2) {
        kind = 26
        primary = sessionManager
        secondary = t_2.c(nb.b0.b)
    }

    constructor(controller: BridgeController?, listenerHolder: x9.a_2) {
        kind = 0
        primary = controller
        secondary = listenerHolder
        // The callback receives this only after both slots are assigned, so it sees a fully
        // initialized instance. Holder and adapter then reference each other.
        listenerHolder.b = BridgeCallback(this, 0)
    }

    constructor(stack: com.appodeal.ads.utils.reflection.a_2?) {
        kind = 3
        // This com.android.volley.toolbox.b instance stays in secondary and is passed to i0_2.t0
        // with every response body that j reads.
        val pool = com.android.volley.toolbox.b()
        primary = stack
        secondary = pool
    }

    /**
     * Kinds 7 and 8 forward to the fullscreen object in primary. Every other kind treats primary
     * as x5_2 and secondary as the NativeAdView. It sets the flag g and runs d_3, then sorts the
     * six asset views into those present, keyed to their names, and the names of those missing.
     */
    override fun a() {
        when (kind) {
            KIND_MRAID_FULLSCREEN -> (primary as j1.c_2).clickHandleError()
            KIND_VAST_INTERSTITIAL -> (primary as e_2).clickHandleError()
            else -> {
                val tracker = primary as x5_2
                tracker.g = true
                tracker.d_3.invoke()
                // LinkedHashMap keeps insertion order, so the views passed on below stay in the
                // order Title, Description, CallToAction, Icon, Media, AdAttribution.
                val namedViewMap = LinkedHashMap<View, String>()
                val missingViews = ArrayList<String>()
                val adView = secondary as NativeAdView
                val titleView = adView.titleView
                if (titleView == null) missingViews.add("TitleView") else namedViewMap[titleView] = "TitleView"
                val descriptionView = adView.descriptionView
                if (descriptionView == null) missingViews.add("DescriptionView") else namedViewMap[descriptionView] =
                    "DescriptionView"
                val callToActionView = adView.callToActionView
                if (callToActionView == null) missingViews.add("CallToActionView") else namedViewMap[callToActionView] =
                    "CallToActionView"
                val iconView = adView.iconView
                if (iconView == null) missingViews.add("IconView") else namedViewMap[iconView] = "IconView"
                val mediaView = adView.mediaView
                if (mediaView == null) missingViews.add("MediaView") else namedViewMap[mediaView] = "MediaView"
                val adAttributionView = adView.adAttributionView
                if (adAttributionView == null) missingViews.add("AdAttributionView") else
                    namedViewMap[adAttributionView] = "AdAttributionView"
                // x5_2.d sees the missing names first. For example, with only IconView null it
                // receives [IconView] while the map holds the other five views. Only a true result
                // sends the map to x5_2.b and then passes the map's names to x5_2.d.
                if (x5_2.d(missingViews)) {
                    x5_2.b(
                        c3_2.a(adView),
                        adView,
                        namedViewMap,
                    )
                    x5_2.d(namedViewMap.values)
                }
            }
        }
    }

    /**
     * Same split as a: kinds 7 and 8 report a handled click to primary, and any other kind invokes
     * the f function of the x5_2 in primary.
     */
    override fun b() {
        when (kind) {
            KIND_MRAID_FULLSCREEN -> (primary as j1.c_2).clickHandled()
            KIND_VAST_INTERSTITIAL -> (primary as e_2).clickHandled()
            else -> (primary as x5_2).f.invoke()
        }
    }

    /** Applies the settings carried by a server response. */
    fun applyConfig(json: JSONObject?) {
        // A null response leaves every setting as it was.
        if (json == null) {
            return
        }
        // secondary is cast to IndexProvider only when this flag is true, so an instance whose
        // secondary is not an IndexProvider passes this step when the flag is absent or false.
        if (json.optBoolean("clear_last_index", false)) {
            (secondary as IndexProvider).removeIndex()
        }
        // A null Context skips app_data and both segment sections; for_kids, user_data, the in-app
        // amount and placements still apply.
        val context = primary as Context?
        if (context != null) {
            val appData = json.optJSONObject("app_data")
            if (appData != null) {
                // optInt yields 0 when ad_box_size is missing or not numeric, so an app_data
                // object without it resets the size to 0.
                n5_2.b_3 = appData.optInt("ad_box_size")
            }
        }
        if (json.has("for_kids")) {
            // The result of n5_2.g() is compared before and after the write, so j4.c() runs only
            // when writing for_kids changes it. If g() was false and the new for_kids value makes
            // it true, j4.c() runs once; sending the same value again runs nothing.
            val wasForKids = n5_2.g()
            n5_2.d = json.optBoolean("for_kids", false)
            if (wasForKids != n5_2.g()) {
                j4.c()
            }
        }
        val userData = json.optJSONObject("user_data")
        if (userData != null) {
            val user = v2_2.a()
            val userSettings = userData.optJSONObject("user_settings")
            if (userSettings != null) {
                if (userSettings.has("lat")) {
                    // A non-numeric value reads as NaN and keeps the stored coordinate. Any number,
                    // negative ones included, replaces it.
                    val lat = userSettings.optDouble("lat").toFloat()
                    if (!lat.isNaN()) {
                        user.f = lat
                    }
                }
                if (userSettings.has("lon")) {
                    val lon = userSettings.optDouble("lon").toFloat()
                    if (!lon.isNaN()) {
                        user.g = lon
                    }
                }
                val city = user.h
                // Each text field keeps its old value when the key is missing, because optString
                // falls back to the old value, or when the key holds JSON null. Any other value
                // replaces it, and optString turns non-string values into their string form.
                user.h = if (!userSettings.isNull("city")) userSettings.optString("city", city) else city
                val zip = user.i
                user.i = if (!userSettings.isNull("zip")) userSettings.optString("zip", zip) else zip
            }
            val ip = user.b
            // The top-level ip, ipv6, country_id and address keys follow the same rule as city and
            // zip: they are replaced only when present and not null.
            user.b = if (!userData.isNull("ip")) userData.optString("ip", ip) else ip
            val ipv6 = user.c
            user.c = if (!userData.isNull("ipv6")) userData.optString("ipv6", ipv6) else ipv6
            val countryId = user.d
            user.d = if (!userData.isNull("country_id")) userData.optString("country_id", countryId) else countryId
            val address = user.e
            user.e = if (!userData.isNull("address")) userData.optString("address", address) else address
        }
        // The shared segments.h instance is created on first use and reused for later responses.
        if (com.appodeal.ads.segments.h.c == null) {
            com.appodeal.ads.segments.h.c = com.appodeal.ads.segments.h()
        }
        val inAppData = com.appodeal.ads.segments.h.c
        if (userData != null && userData.has("inapp_amount")) {
            // A missing or non-numeric inapp_amount reads as 0.0. The flag b is set only for a
            // positive amount: 4.99 gives a = 4.99 and b = true, while 0 or -1 gives b = false and
            // still overwrites a.
            val amount = userData.optDouble("inapp_amount", 0.0).toFloat()
            inAppData.a = amount
            inAppData.b = amount > 0.0f
        }
        // active_segment takes precedence over segments. When both keys exist, only active_segment
        // is handled. If its value is not an object or the Context is null, nothing
        // segment-related changes.
        if (json.has("active_segment")) {
            val activeSegment = json.optJSONObject("active_segment")
            val onSegmentChanged = q4_2(11)
            if (context != null && activeSegment != null) {
                // The known-segment list is cleared even when the new segment matches the current
                // one.
                l_2.c.clear()
                val segment = i(activeSegment)
                val current = l_2.f
                // The segment is swapped in only when there is none yet or its field a differs
                // from the current one's. Then segment.a() runs, l_2.f is set, i0_2.P receives
                // l_2.b() and the q4_2(11) callback fires, in that order.
                if (current == null || segment.a != current.a) {
                    segment.a()
                    l_2.f = segment
                    i0_2.P(l_2.b())
                    onSegmentChanged.invoke()
                }
            }
        } else if (json.has("segments")) {
            val segments = json.optJSONArray("segments")
            if (context != null && segments != null) {
                // Rebuilds the known-segment list from scratch, skipping entries that are not
                // objects, then hands the Context and a q4_2(12) callback to l_2.a.
                val knownSegments = l_2.c
                knownSegments.clear()
                val length = segments.length()
                for (index in 0 until length) {
                    val segmentJson = segments.optJSONObject(index)
                    if (segmentJson != null) {
                        knownSegments.add(i(segmentJson))
                    }
                }
                l_2.a(context, q4_2(12))
            }
        }
        // Any Throwable here is logged and swallowed. Because getJSONObject throws on a non-object
        // entry, placements before a bad entry stay stored, while later ones and the listener pass
        // below are skipped.
        try {
            if (json.has("placements")) {
                val placements = json.optJSONArray("placements")
                if (placements != null) {
                    val length = placements.length()
                    for (index in 0 until length) {
                        val placement = com.appodeal.ads.segments.c_2.a(placements.getJSONObject(index))
                        if (placement != null) {
                            val placementName = placement.b
                            val placementsByName = com.appodeal.ads.segments.d.b
                            // f carries over from the placement already stored under the same
                            // name, so a refresh keeps it; a new name starts at 0.
                            val previous = placementsByName[placementName] as com.appodeal.ads.segments.c_2?
                            placement.f = previous?.f ?: 0L
                            placementsByName[placementName] = placement
                        }
                    }
                }
                // Iterates a snapshot of the CopyOnWriteArrayList. A listener with a pending name
                // n is given the matching placement and n is cleared. A listener that already
                // holds a placement other than the c_2.i instance is skipped and keeps its pending
                // name.
                @Suppress("UNCHECKED_CAST")
                for (listener in com.appodeal.ads.segments.d.d as CopyOnWriteArrayList<r6>) {
                    val adTypeState = listener.a
                    val pendingName = adTypeState.n
                    if (pendingName != null) {
                        val current = adTypeState.m
                        if (current != null && current != com.appodeal.ads.segments.c_2.i) {
                            continue
                        }
                        val placement = com.appodeal.ads.segments.d.a(pendingName)
                        val target = listener.a
                        target.m = placement
                        target.n = null
                    }
                }
            }
        } catch (e: Throwable) {
            Log.log(e)
        }
    }

    /** Looks up the transport backend registered for [name] in the service metadata. */
    fun getBackendFactory(name: String?): CctBackendFactory? {
        // The name map is built once from service metadata and cached in secondary. Later calls
        // reuse it, even when it came out empty, without reading the metadata again. primary must
        // be a Context on that first call.
        if ((secondary as Map<*, *>?) == null) {
            val context = primary as Context
            val metadata: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    android.util.Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in.
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        128,
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        android.util.Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                android.util.Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                android.util.Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends.",
                )
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only string values under keys starting with backend: count, and each
                    // comma-separated, trimmed name maps to the key without that 8-character
                    // prefix. For example, backend:a.B with value "x, y" yields x to a.B and y to
                    // a.B. A later key listing the same name overwrites the earlier entry.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim()
                            if (backendName.isNotEmpty()) {
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        // An unknown or null name returns null. The class must extend CctBackendFactory and have a
        // no-argument constructor; the reflection failures caught below are logged and turned into
        // null.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        return try {
            Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            android.util.Log.w("BackendRegistry", "Class $className is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: InstantiationException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: NoSuchMethodException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className", e)
            null
        } catch (e: InvocationTargetException) {
            android.util.Log.w("BackendRegistry", "Could not instantiate $className", e)
            null
        }
    }

    /**
     * No-op, like the other MBridgeIds callbacks here that have no unified counterpart.
     */
    override fun closeFullScreen(ids: MBridgeIds?) {}

    /**
     * These AdNetworkMediationParams getters read global Appodeal state whatever the kind; only
     * getRestrictedData and getSessionId depend on the kind 27 slots.
     */
    override fun getFramework(): String? = Appodeal.getFrameworkName()

    override fun getFrameworkVersion(): String? = Appodeal.getEngineVersion()

    override fun getRestrictedData(): RestrictedData? = primary as m1_2?

    override fun getSegmentId(): Long = Appodeal.getSegmentId()

    override fun getSessionId(): String? {
        // Returns null when the session manager has no current session.
        val session = (secondary as com.appodeal.ads.utils.session.k_2).a.a()
        return if (session != null) session.b.b else null
    }

    override fun getToken(): JSONObject? = g2_2.c()

    /**
     * Kind 7 reports the click through field b of the f object in secondary. Every other kind
     * treats secondary as the VAST unified b and calls onAdClicked on its field a.
     */
    override fun i(clickData: com.appodeal.ads.adapters.iab.utils.a_2?) {
        when (kind) {
            KIND_MRAID_FULLSCREEN -> (secondary as f).b.onAdClicked(clickData)
            else -> (secondary as com.appodeal.ads.adapters.iab.vast.unified.b).a.onAdClicked(clickData)
        }
    }

    override fun isTestMode(): Boolean = j4.b()

    /** Performs [request], retrying according to its retry policy until it succeeds or gives up. */
    override fun j(request: o_2<*>): j_2 {
        // start is taken once before the loop, so the elapsed times in the returned response and
        // in the slow-request log also cover all earlier attempts.
        val start = SystemClock.elapsedRealtime()
        while (true) {
            var response: com.android.volley.toolbox.b? = null
            var responseContents: ByteArray? = null
            val retry: AdCallbackAdapter = try {
                val cacheEntry = request.cacheEntry
                // Revalidation headers come from the cached entry: its b value becomes
                // If-None-Match, and a positive d becomes If-Modified-Since in the HTTP date
                // format in GMT. With d = 0, only If-None-Match can be sent.
                val headers: Map<String, String> = if (cacheEntry == null) {
                    Collections.emptyMap()
                } else {
                    val conditionalHeaders = HashMap<String, String>()
                    val etag = cacheEntry.b
                    if (etag != null) {
                        conditionalHeaders["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.d
                    if (lastModified > 0L) {
                        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        conditionalHeaders["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    conditionalHeaders
                }
                val httpResponse = (primary as com.appodeal.ads.utils.reflection.a_2).i(request, headers)
                response = httpResponse
                val statusCode = httpResponse.a
                val responseHeaders = Collections.unmodifiableList(httpResponse.b)
                // A 304 means the cached copy is still valid, so the body is not read and i0_2.n0
                // builds the result from the request, elapsed time and headers.
                if (statusCode == 304) {
                    return i0_2.n0(request, SystemClock.elapsedRealtime() - start, responseHeaders)
                }
                val content = httpResponse.d as com.android.volley.toolbox.h?
                responseContents = if (content != null) {
                    i0_2.t0(content, httpResponse.c, secondary as com.android.volley.toolbox.b)
                } else {
                    ByteArray(0)
                }
                val lifetime = SystemClock.elapsedRealtime() - start
                // Logs every response when c0_2.a is set, otherwise only those slower than 3000
                // ms: a lifetime of 3200 logs, 2900 does not.
                if (c0_2.a || lifetime > 3000L) {
                    c0_2.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        lifetime,
                        responseContents?.size ?: "null",
                        statusCode,
                        (request.retryPolicy as z.f).b,
                    )
                }
                // A non-2xx status is turned into an IOException so that the catch below sees
                // response and responseContents already set and classifies the failure by status
                // code.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                return j_2(statusCode, responseContents, false, SystemClock.elapsedRealtime() - start, responseHeaders)
            } catch (e: IOException) {
                // Socket timeouts are retried with the reason socket.
                if (e is SocketTimeoutException) {
                    AdCallbackAdapter(4, "socket", y())
                } else {
                    // MalformedURLException is also an IOException; it is rethrown without retry
                    // as a RuntimeException.
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + request.url, e)
                    }
                    val failedResponse = response
                    // A response arrived. 401 and 403 retry as auth; other 4xx codes throw z.e_2
                    // without retry. 5xx codes retry as server only when the request allows server
                    // retries, and otherwise throw z.a_2. Any other code also throws z.a_2: 503
                    // may retry, 404 fails at once, and 302 throws z.a_2.
                    if (failedResponse != null) {
                        val statusCode = failedResponse.a
                        c0_2.c("Unexpected response code %d for %s", statusCode, request.url)
                        val contents = responseContents
                        // responseContents is still null when the exception came before the body
                        // was read; that case retries as network with an empty z.a_2.
                        if (contents != null) {
                            val responseHeaders = Collections.unmodifiableList(failedResponse.b)
                            val networkResponse = j_2(
                                statusCode,
                                contents,
                                false,
                                SystemClock.elapsedRealtime() - start,
                                responseHeaders,
                            )
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode >= 400 && statusCode <= 499) {
                                    throw z.e_2(networkResponse)
                                }
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw z.a_2(networkResponse)
                                }
                                AdCallbackAdapter(4, "server", z.a_2(networkResponse))
                            } else {
                                AdCallbackAdapter(4, "auth", z.a_2(networkResponse))
                            }
                        } else {
                            AdCallbackAdapter(4, "network", z.a_2())
                        }
                    } else {
                        // No response at all counts as a connection failure. It is retried only
                        // when the request allows it; otherwise z.k_2 wraps the original
                        // exception.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw z.k_2(e)
                        }
                        AdCallbackAdapter(4, "connection", z.k_2())
                    }
                }
            }
            // Each retry increments the policy's attempt count b and grows its timeout a by a
            // times d, truncated to Int; once b exceeds c, the stored error is thrown. With a =
            // 2500, d = 1.0 and c = 1, the first failure sets b = 1 and a = 5000 and retries, and
            // the second sets b = 2 and gives up.
            val reason = retry.primary as String
            val retryPolicy = request.retryPolicy
            val timeoutMs = request.timeoutMs
            try {
                val error = retry.secondary as z_2
                val policy = retryPolicy as z.f
                val attempt = ++policy.b
                val timeout = policy.a
                policy.a = timeout + (timeout * policy.d).toInt()
                if (attempt > policy.c) {
                    throw error
                }
            } catch (giveUp: z_2) {
                // The give-up marker is added before the error leaves j; it carries the reason and
                // the timeout read before the policy changed.
                request.addMarker("$reason-timeout-giveup [timeout=$timeoutMs]")
                throw giveUp
            }
            // Loops back for another attempt, keeping the same start time.
            request.addMarker("$reason-retry [timeout=$timeoutMs]")
        }
    }

    /**
     * Kind 13 reports every native click, whatever the campaign.
     */
    override fun onAdClick(campaign: Campaign) {
        (primary as UnifiedNativeCallback).onAdClicked()
    }

    /**
     * Kinds 14 and 16 notify the interstitial or rewarded callback and 18 the banner callback.
     * Kind 15 and every other kind, such as 23, notify an MREC callback.
     */
    override fun onAdClicked() {
        when (kind) {
            14 -> (primary as UnifiedInterstitialCallback).onAdClicked()
            15 -> (primary as UnifiedMrecCallback).onAdClicked()
            16 -> (primary as UnifiedRewardedCallback).onAdClicked()
            18 -> (primary as UnifiedBannerCallback).onAdClicked()
            else -> (primary as UnifiedMrecCallback).onAdClicked()
        }
    }

    /**
     * Any kind other than 14 casts primary to UnifiedRewardedCallback, matching the kind 16
     * constructor.
     */
    override fun onAdClosed() {
        when (kind) {
            14 -> (primary as UnifiedInterstitialCallback).onAdClosed()
            else -> (primary as UnifiedRewardedCallback).onAdClosed()
        }
    }

    override fun onAdCollapsed() {}

    /**
     * Kind 9 reports to the banner callback and any other kind, such as 11, to the MREC callback.
     * Both log the error first and then report a show failure with the same message and code.
     */
    override fun onAdDisplayFailed(info: LevelPlayAdInfo, error: LevelPlayAdError) {
        when (kind) {
            9 -> {
                val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdShowFailed(
                    ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode),
                )
            }

            else -> {
                val callback: UnifiedAdCallback = primary as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdShowFailed(
                    ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode),
                )
            }
        }
    }

    /**
     * Revenue is built by the same c_2.c mapping that onAdLoaded uses, so one LevelPlay ad reports
     * revenue once at load and again at display.
     */
    override fun onAdDisplayed(info: LevelPlayAdInfo) {
        when (kind) {
            9 -> (primary as UnifiedBannerCallback)
                .onAdRevenueReceived(com.appodeal.ads.adapters.level_play.ext.c_2.c(info))

            else -> (primary as UnifiedMrecCallback)
                .onAdRevenueReceived(com.appodeal.ads.adapters.level_play.ext.c_2.c(info))
        }
    }

    /**
     * One method serves both load and show errors. dc.a_2.c maps the error: a ShowFailed result
     * becomes onAdShowFailed, and any other LoadingError becomes onAdLoadFailed. Kind 14, kind 15
     * and the rest differ only in the callback type primary is cast to.
     */
    override fun onAdError(error: AdError) {
        when (kind) {
            14 -> {
                val callback: UnifiedAdCallback = primary as UnifiedInterstitialCallback
                callback.printError(error.errorMessage, error.errorCode)
                val loadingError = dc.a_2.c(error)
                when (loadingError) {
                    LoadingError.ShowFailed -> callback.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode),
                    )

                    else -> callback.onAdLoadFailed(loadingError)
                }
            }

            15 -> {
                val callback: UnifiedAdCallback = primary as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                val loadingError = dc.a_2.c(error)
                when (loadingError) {
                    LoadingError.ShowFailed -> callback.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode),
                    )

                    else -> callback.onAdLoadFailed(loadingError)
                }
            }

            else -> {
                val callback: UnifiedAdCallback = primary as UnifiedRewardedCallback
                callback.printError(error.errorMessage, error.errorCode)
                val loadingError = dc.a_2.c(error)
                when (loadingError) {
                    LoadingError.ShowFailed -> callback.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(error.errorMessage, error.errorCode),
                    )

                    else -> callback.onAdLoadFailed(loadingError)
                }
            }
        }
    }

    override fun onAdExpanded() {}

    /**
     * Kinds 14 and 15 are handled as in onAdClicked; every other kind treats primary as a rewarded
     * callback.
     */
    override fun onAdExpired() {
        when (kind) {
            14 -> (primary as UnifiedInterstitialCallback).onAdExpired()
            15 -> (primary as UnifiedMrecCallback).onAdExpired()
            else -> (primary as UnifiedRewardedCallback).onAdExpired()
        }
    }

    /**
     * BidMachine banner expiry; kind is not checked.
     */
    override fun onAdExpired(ad: BidMachineBannerView?) {
        (primary as UnifiedBannerCallback).onAdExpired()
    }

    /**
     * The kinds that report directly log the error and map it with the same a_2.g call. Kinds 22
     * and the else branch keep their callback in secondary, while 18 and 23 keep it in primary.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        when (kind) {
            18 -> {
                val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(io.sentry.config.a_2.g(error))
            }

            // Kinds 19 and 21 wrap another adapter: the wrapped adapter is notified first, then
            // this wrapper detaches itself from the loader held in secondary.
            19 -> {
                (primary as AdCallbackAdapter).onAdFailedToLoad(error)
                (secondary as InterstitialAdLoader).setAdLoadListener(null)
            }

            // Kind 20 does the same for native loads, delegating to the p9.e_2 in primary.
            20 -> {
                (primary as p9.e_2).onAdFailedToLoad(error)
                (secondary as NativeAdLoader).setNativeAdLoadListener(null)
            }

            21 -> {
                (primary as AdCallbackAdapter).onAdFailedToLoad(error)
                (secondary as RewardedAdLoader).setAdLoadListener(null)
            }

            22 -> {
                val callback: UnifiedAdCallback = secondary as UnifiedInterstitialCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(io.sentry.config.a_2.g(error))
            }

            23 -> {
                val callback: UnifiedAdCallback = primary as UnifiedMrecCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(io.sentry.config.a_2.g(error))
            }

            else -> {
                val callback: UnifiedAdCallback = secondary as UnifiedRewardedCallback
                callback.printError(error.description, error.code)
                callback.onAdLoadFailed(io.sentry.config.a_2.g(error))
            }
        }
    }

    override fun onAdFramesLoaded(list: List<Frame>) {}

    override fun onAdImpression(ad: BidMachineBannerView?) {}

    /**
     * Every native load error is reported as NoFill, whatever the message, and is logged without a
     * code.
     */
    override fun onAdLoadError(message: String?) {
        val callback: UnifiedAdCallback = primary as UnifiedNativeCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        when (kind) {
            9 -> {
                val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.c_2.a(error))
            }

            else -> {
                val callback: UnifiedAdCallback = primary as UnifiedMrecCallback
                callback.printError(error.errorMessage, error.errorCode)
                callback.onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.c_2.a(error))
            }
        }
    }

    /**
     * Kind is not checked; BidMachineNetwork logs the BMError and maps it before it is reported.
     */
    override fun onAdLoadFailed(ad: BidMachineBannerView?, error: BMError) {
        val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
        BidMachineNetwork.printError(callback, error)
        callback.onAdLoadFailed(BidMachineNetwork.mapBidMachineError(error))
    }

    /**
     * Kinds 14 and 16 report revenue before the load, using the same data object. Kind 18 reports
     * the banner height from the view's ad size, or fails with IncorrectAdunit when there is none.
     * Kind 15 passes the MobileFuse ad itself, and any other kind passes the BannerAdView to an
     * MREC callback.
     */
    override fun onAdLoaded() {
        when (kind) {
            14 -> {
                val data = dc.a_2.b((secondary as com.appodeal.ads.adapters.mobilefuse.interstitial.b).a)
                val callback = primary as UnifiedInterstitialCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(data)
            }

            15 -> {
                val bannerAd = secondary as MobileFuseBannerAd
                val data = dc.a_2.b(bannerAd)
                val callback = primary as UnifiedMrecCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(bannerAd, data)
            }

            16 -> {
                val data = dc.a_2.b((secondary as com.appodeal.ads.adapters.mobilefuse.rewarded.b).a)
                val callback = primary as UnifiedRewardedCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(data)
            }

            18 -> {
                val bannerView = secondary as BannerAdView
                val adSize = bannerView.adSize
                val callback = primary as UnifiedBannerCallback
                if (adSize != null) {
                    callback.onAdLoaded(bannerView, adSize.height)
                } else {
                    callback.onAdLoadFailed(LoadingError.IncorrectAdunit)
                }
            }

            else -> (primary as UnifiedMrecCallback).onAdLoaded(secondary as BannerAdView)
        }
    }

    /**
     * Kind 9 passes the view and the height of its ad size along with the revenue data; other
     * kinds pass only the view and data to the MREC callback. Both branches report revenue first.
     */
    override fun onAdLoaded(info: LevelPlayAdInfo) {
        when (kind) {
            9 -> {
                val bannerView = secondary as LevelPlayBannerAdView
                val adSize = bannerView.adSize
                val data = com.appodeal.ads.adapters.level_play.ext.c_2.c(info)
                val callback = primary as UnifiedBannerCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(bannerView, adSize.height, data)
            }

            else -> {
                val data = com.appodeal.ads.adapters.level_play.ext.c_2.c(info)
                val callback = primary as UnifiedMrecCallback
                callback.onAdRevenueReceived(data)
                callback.onAdLoaded(secondary as LevelPlayBannerAdView, data)
            }
        }
    }

    /**
     * Kind 19 delegates and detaches as in onAdFailedToLoad. Otherwise the ad is stored in field b
     * of the adapter in primary before onAdLoaded fires, so it is in place when that callback
     * runs; here the callback sits in secondary.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            19 -> {
                (primary as AdCallbackAdapter).onAdLoaded(interstitialAd)
                (secondary as InterstitialAdLoader).setAdLoadListener(null)
            }

            else -> {
                (primary as com.appodeal.ads.adapters.yandex.interstitial.a_2).b = interstitialAd
                (secondary as UnifiedInterstitialCallback).onAdLoaded()
            }
        }
    }

    /**
     * Kind 20 delegates to the p9.e_2 in primary, then clears the loader's listener.
     */
    override fun onAdLoaded(nativeAd: NativeAd) {
        (primary as p9.e_2).onAdLoaded(nativeAd)
        (secondary as NativeAdLoader).setNativeAdLoadListener(null)
    }

    /**
     * Same split as the interstitial overload: 21 delegates and detaches, while other kinds store
     * the rewarded ad in field b and then signal the callback in secondary.
     */
    override fun onAdLoaded(rewarded: RewardedAd) {
        when (kind) {
            21 -> {
                (primary as AdCallbackAdapter).onAdLoaded(rewarded)
                (secondary as RewardedAdLoader).setAdLoadListener(null)
            }

            else -> {
                (primary as com.appodeal.ads.adapters.yandex.rewarded_video.a_2).b = rewarded
                (secondary as UnifiedRewardedCallback).onAdLoaded()
            }
        }
    }

    /**
     * The banner height comes from the BannerSize kept in secondary, not from the view. Revenue is
     * built from the view's auction result and reported first.
     */
    override fun onAdLoaded(ad: BidMachineBannerView) {
        val view: AdView = ad
        val data = io.sentry.config.a_2.f(view.auctionResult)
        val callback = primary as UnifiedBannerCallback
        callback.onAdRevenueReceived(data)
        callback.onAdLoaded(view, (secondary as BannerSize).height, data)
    }

    /**
     * Calls onAdLoaded once per campaign, so three campaigns give three callbacks and an empty
     * list gives none; code is not used. A rating of exactly 0.0 is passed as null, any other
     * rating as a Float.
     */
    override fun onAdLoaded(campaigns: List<Campaign>, code: Int) {
        for (campaign in campaigns) {
            val handler = secondary as MBNativeHandler
            val callback = primary as UnifiedNativeCallback
            val appName = campaign.appName
            val appDesc = campaign.appDesc
            val adCall = campaign.adCall
            val iconUrl = campaign.iconUrl
            val icon = ImageData.Remote(iconUrl)
            val assets = MediaAssets(icon)
            val rating = if (campaign.rating == 0.0) null else campaign.rating.toFloat()
            callback.onAdLoaded(
                com.appodeal.ads.adapters.meta.native_ad.b(
                    campaign,
                    callback,
                    handler,
                    appName,
                    appDesc,
                    adCall,
                    assets,
                    rating,
                ),
            )
        }
    }

    /**
     * Kinds 14 and 15 are handled as elsewhere; other kinds report NoFill to a rewarded callback.
     */
    override fun onAdNotFilled() {
        when (kind) {
            14 -> (primary as UnifiedInterstitialCallback).onAdLoadFailed(LoadingError.NoFill)
            15 -> (primary as UnifiedMrecCallback).onAdLoadFailed(LoadingError.NoFill)
            else -> (primary as UnifiedRewardedCallback).onAdLoadFailed(LoadingError.NoFill)
        }
    }

    /**
     * Kind 15 does nothing on render; 14 and any other kind report onAdShown.
     */
    override fun onAdRendered() {
        when (kind) {
            14 -> (primary as UnifiedInterstitialCallback).onAdShown()
            15 -> {}
            else -> (primary as UnifiedRewardedCallback).onAdShown()
        }
    }

    /**
     * Logs the BMError, then reports its message and code as a show failure.
     */
    override fun onAdShowFailed(ad: BidMachineBannerView?, error: BMError) {
        val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
        BidMachineNetwork.printError(callback, error)
        callback.onAdShowFailed(ShowError.NetworkShowError.ErrorOnCallback(error.message, error.code))
    }

    /**
     * Kind 9 notifies the banner callback, any other kind the MREC callback.
     */
    override fun onAdClicked(info: LevelPlayAdInfo) {
        when (kind) {
            9 -> (primary as UnifiedBannerCallback).onAdClicked()
            else -> (primary as UnifiedMrecCallback).onAdClicked()
        }
    }

    override fun onAdClicked(ad: BidMachineBannerView?) {
        (primary as UnifiedBannerCallback).onAdClicked()
    }

    override fun onBannerClick(view: BannerView?) {
        (primary as UnifiedBannerCallback).onAdClicked()
    }

    /**
     * Without error info, the load is reported as NoFill. UNKNOWN, NATIVE_ERROR and WEBVIEW_ERROR
     * map to InternalError, NO_FILL maps to NoFill, and other codes report nothing. The guard
     * stays set either way, so a later load callback is dropped.
     */
    override fun onBannerFailedToLoad(view: BannerView?, info: BannerErrorInfo?) {
        // Only the first load result is reported.
        if (!(secondary as AtomicBoolean).getAndSet(true)) {
            val callback: UnifiedAdCallback = primary as UnifiedBannerCallback
            if (info != null) {
                callback.printError(info.errorMessage, info.errorCode)
                when (info.errorCode) {
                    BannerErrorCode.UNKNOWN,
                    BannerErrorCode.NATIVE_ERROR,
                    BannerErrorCode.WEBVIEW_ERROR -> callback.onAdLoadFailed(LoadingError.InternalError)

                    BannerErrorCode.NO_FILL -> callback.onAdLoadFailed(LoadingError.NoFill)
                    else -> {}
                }
            } else {
                callback.onAdLoadFailed(LoadingError.NoFill)
            }
        }
    }

    override fun onBannerLeftApplication(view: BannerView?) {}

    /**
     * Any Throwable, such as a NullPointerException from a null view or an exception raised inside
     * onAdLoaded, is printed and reported as InternalError; the guard stays set.
     */
    override fun onBannerLoaded(view: BannerView?) {
        val callback = primary as UnifiedBannerCallback
        try {
            if (!(secondary as AtomicBoolean).getAndSet(true)) {
                callback.onAdLoaded(view, view!!.size.height)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.onAdLoadFailed(LoadingError.InternalError)
        }
    }

    override fun onBannerShown(view: BannerView?) {}

    /**
     * Kind 12 reports MREC clicks.
     */
    override fun onClick(ids: MBridgeIds?) {
        (primary as UnifiedMrecCallback).onAdClicked()
    }

    override fun onCloseBanner(ids: MBridgeIds?) {}

    /**
     * A failure resumes primary with a successful Result holding the slot UUID and the AdError,
     * the same shape onSuccess uses. No exception travels through resumeWith; the pair's second
     * value tells the outcome.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(adError: com.amazon.device.ads.AdError) {
        logInternal("AmazonAdLoader", "onFailure = Code: " + adError.code + ". Message: " + adError.message)
        val slotUUID = (secondary as DTBAdSize).slotUUID
        val pair = Pair(slotUUID, adError)
        (primary as lc.l_2<Any?>).resumeWith(Result.success(pair))
    }

    /**
     * Kind 18 reports impression revenue to the banner callback, and other kinds such as 23 report
     * it to the MREC callback.
     */
    override fun onImpression(data: ImpressionData?) {
        when (kind) {
            18 -> (primary as UnifiedBannerCallback).onAdRevenueReceived(io.sentry.config.a_2.e(data))
            else -> (primary as UnifiedMrecCallback).onAdRevenueReceived(io.sentry.config.a_2.e(data))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onInitializationFailed(error: LoadingError?) {
        // compareAndSet lets only the first of onInitializationFailed and onInitializationFinished
        // resume secondary. A null error yields the message null.
        if ((primary as AtomicBoolean).compareAndSet(false, true)) {
            (secondary as rb.h<Unit>).resumeWith(Result.failure(IllegalStateException(error.toString())))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onInitializationFinished() {
        // Resumes with success only if neither a failure nor an earlier finish has claimed the
        // guard.
        if ((primary as AtomicBoolean).compareAndSet(false, true)) {
            (secondary as rb.h<Unit>).resumeWith(Result.success(Unit))
        }
    }

    override fun onLeaveApp(ids: MBridgeIds?) {}

    override fun onLeftApplication() {}

    /**
     * Every MREC load failure becomes NoFill and is logged without a code.
     */
    override fun onLoadFailed(ids: MBridgeIds?, message: String?) {
        val callback: UnifiedAdCallback = primary as UnifiedMrecCallback
        callback.printError(message, null)
        callback.onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * Kind 12 hands its own MBBannerView to the callback.
     */
    override fun onLoadSuccessed(ids: MBridgeIds?) {
        (primary as UnifiedMrecCallback).onAdLoaded(secondary as MBBannerView)
    }

    override fun onLogImpression(ids: MBridgeIds?) {}

    override fun onLoggingImpression(type: Int) {}

    override fun onReturnedToApplication() {}

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        logInternal("AmazonAdLoader", "onSuccess = $dtbAdResponse")
        val slotUUID = (secondary as DTBAdSize).slotUUID
        val pair = Pair(slotUUID, dtbAdResponse)
        (primary as lc.l_2<Any?>).resumeWith(Result.success(pair))
    }

    /**
     * An earned reward is reported as onAdFinished.
     */
    override fun onUserEarnedReward() {
        (primary as UnifiedRewardedCallback).onAdFinished()
    }

    override fun showFullScreen(ids: MBridgeIds?) {}

    companion object {
        /**
         * Shared by all instances; nothing in this class assigns it.
         */
        @JvmField
        var state: BridgeState? = null

        /**
         * Only kinds 7 and 8 have named constants; every other kind appears as a literal.
         */
        private const val KIND_MRAID_FULLSCREEN = 7

        private const val KIND_VAST_INTERSTITIAL = 8
    }
}
