/*
 * Adapts one untyped delegate to many callback, provider and gate interfaces: each constructor
 * decides what the delegate holds, and each override casts the delegate to the type its interface
 * needs and forwards the call. Ad SDK events from LevelPlay interstitials, MyTarget views and
 * Unity Ads shows become calls on unified interstitial, MREC or fullscreen callbacks. Tab clicks
 * move a pager or run the tab's action. The companion holds stateless helpers for parsing service
 * settings, setting view elevation, widening expression arguments and comparing values. Which
 * constructor built an instance fixes the delegate type, so calling a method built for another
 * delegate type throws at the cast.
 */
package app.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.collection.ArrayMap
import app.binding.ViewContext
import app.bidding.MediationConfig
import app.cache.TimedCache
import app.events.ClickCallbacks
import app.callbacks.DeclaredType
import app.expression.Evaluable
import app.expression.EvaluableFunction
import app.callbacks.EvaluationException
import app.inject.InstanceProvider
import app.log.Logger
import app.mediation.MediationState
import app.model.Border
import app.registry.NetworkRegistryState
import app.request.FunctionProvider
import app.request.RequestContext
import app.request.RequestSource
import app.settings.Durations
import app.tabs.TabItem
import app.tokens.Comparison
import app.tokens.Greater
import app.tokens.GreaterOrEqual
import app.tokens.Less
import app.tokens.LessOrEqual
import app.util.BorderUtils
import app.validation.TypeValidator
import app.values.Color
import app.values.DateTime
import app.values.Url
import app.views.ShadowHolder
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.AdNetworkBuilder
import com.appodeal.ads.ShowError
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.ext.toMap
import com.appodeal.ads.j5_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.homm.cgames.app.R
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.yandex.mobile.ads.impl.hp2
import io.sentry.IConnectionStatusProvider
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.transport.ITransportGate
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * The delegate is the only state and is never reassigned, so an instance's role is fixed when it
 * is constructed.
 */
class AdCallbackBridge(@JvmField val delegate: Any?) : PageSwitcher, TabSelectedListener,
    com.appodeal.ads.adapters.iab.utils.b, com.appodeal.ads.adapters.iab.unified.a_2,
    LevelPlayInterstitialAdListener, MyTargetView.MyTargetViewListener, IUnityAdsShowListener,
    InstanceProvider, ITransportGate, ClickCallbacks, TypeValidator {

    /**
     * Picks the delegate by kind: kind 22 gives a main-looper Handler and kind 28 an empty
     * JSONArray, and any kind other than the four listed falls back to a0_2.a_6.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // The cache lifetime comes from Durations.cacheLifetime and is read as minutes.
            15 -> TimedCache(Durations.cacheLifetime, TimeUnit.MINUTES)
            // Messages posted through this Handler run on the main thread.
            22 -> Handler(Looper.getMainLooper())
            24 -> LinkedHashSet<Any>()
            28 -> JSONArray()
            else -> com.appodeal.ads.a0_2.a_6
        }
    )

    // Instantiates every known "$builder" class reflectively and publishes the resulting networks
    constructor(state: NetworkRegistryState, reflection: com.appodeal.ads.utils.reflection.a_2) : this(state) {
        // Each value yields at most one (network, builder) pair, because mapNotNull drops the
        // entries whose builder fails to load or instantiate and the loop continues.
        val builders = com.appodeal.ads.initializing.f.values().mapNotNull { network ->
            val className = network.c + "\$builder"
            val instance = runCatching {
                // Passing initialize=false loads the class without running its static
                // initializers; they run later at newInstance. The class loader is the one that
                // loaded the reflection helper class.
                val builderClass = Class.forName(
                    className,
                    false,
                    com.appodeal.ads.utils.reflection.a_2::class.java.classLoader
                ) as Class<AdNetworkBuilder>
                // newInstance needs an accessible no-argument constructor; a missing class, a
                // failed cast or a constructor exception all end up in the runCatching failure.
                builderClass.newInstance()
            }
            // A failure is logged with the network and the throwable, and that entry then becomes
            // null.
            instance.exceptionOrNull()?.let {
                logInternal("AdNetworkRegistry", "Error while creating instance for $network", it)
            }
            (instance.getOrNull() as AdNetworkBuilder?)?.let { Pair(network, it) }
        }
        // The full list replaces networks.value in one assignment; each entry wraps the network,
        // its builder and the state's session manager.
        state.networks.value = builders.map { (network, builder) ->
            com.appodeal.ads.initializing.c(network, builder, state.sessionManager)
        }
        // Success is logged only after publishing, with one line for each builder that loaded.
        builders.map { (network, _) ->
            logInternal("AdNetworkRegistry", "Builder for $network created successfully")
        }
    }

    /**
     * LevelPlay listener calls on this instance are forwarded to this callback.
     */
    constructor(callback: UnifiedInterstitialCallback) : this(callback as Any?)

    constructor(items: List<*>, owner: j5_2) : this(items as Any?)

    constructor(
        config: MediationConfig,
        state: MediationState,
        reflection: com.appodeal.ads.utils.reflection.a_2,
        bidon: com.appodeal.ads.bidon.e
    ) : this(state as Any?) {
        ConcurrentHashMap<Any, Any>()
        ArrayMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        lazy(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e(this, 25))
    }

    /**
     * With no core threads, an unbounded maximum and a SynchronousQueue, each task goes straight
     * to an idle thread or a new one. Threads come from the given factory and stop after being
     * idle for 60 seconds.
     */
    constructor(threadFactory: hp2) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    companion object {
        @JvmStatic
        fun parseServicesConfig(services: JSONObject): com.appodeal.ads.networking.f {
            // tracking_mode falls back to "legacy" when absent.
            val appsFlyer = services.optJSONObject("appsflyer")?.let {
                com.appodeal.ads.networking.b(
                    it.optString("dev_key"),
                    it.optString("app_id"),
                    it.optString("ad_id"),
                    it.optJSONArray("conversion_keys").asList(),
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                    it.optBoolean("internal_event_tracking", false),
                    it.optString("tracking_mode", "legacy"),
                    it.optLong("tmax", 15000L),
                    it.optString("mode"),
                )
            }

            val adjust = services.optJSONObject("adjust")?.let {
                com.appodeal.ads.networking.a_2(
                    it.optString("app_token"),
                    it.optString("environment"),
                    it.optJSONObject("events").toMap(),
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                    it.optLong("tmax", 15000L),
                    it.optString("mode"),
                )
            }

            val facebook = services.optJSONObject("facebook_analytics")?.let {
                com.appodeal.ads.networking.c(
                    it.optLong("tmax", 15000L),
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                )
            }

            // optLong returns 0 for a missing expiration_duration, and takeIf turns 0 into null,
            // so an absent value and an explicit 0 are treated the same.
            val firebase = services.optJSONObject("firebase")?.let {
                com.appodeal.ads.networking.d_2(
                    it.optJSONArray("config_keys").asList(),
                    it.optLong("expiration_duration").takeIf { duration -> duration != 0L },
                    it.optBoolean("event_tracking", false),
                    it.optBoolean("ad_revenue_tracking", false),
                    it.optBoolean("internal_event_tracking", false),
                    it.optString("ad_revenue_key", "custom_ad_impression"),
                    it.optLong("tmax", 15000L),
                    it.optString("mode"),
                )
            }

            // Sentry settings fall back to environment "production", breadcrumbs "off" and
            // max_breadcrumbs 100.
            val sentry = services.optJSONObject("sentry_analytics")?.let {
                com.appodeal.ads.networking.e(
                    it.optString("sentry_dsn"),
                    it.optString("sentry_environment", "production"),
                    it.optBoolean("sentry_collect_threads", false),
                    it.optBoolean("sentry_event_tracking", false),
                    it.optBoolean("attach_view_hierarchy", false),
                    it.optString("breadcrumbs", "off"),
                    it.optInt("max_breadcrumbs", 100),
                    it.optBoolean("internal_event_tracking", false),
                    it.optLong("tmax", 15000L),
                )
            }

            // The five sections are passed by position, so their order must match the constructor.
            return com.appodeal.ads.networking.f(appsFlyer, adjust, facebook, firebase, sentry)
        }

        // A default shadow elevation is applied only when a shadow is requested without its own shadow model
        @JvmStatic
        fun applyShadowElevation(view: View, context: ViewContext, border: Border?) {
            // A ShadowHolder draws its own shadow, so the elevation logic below is skipped for it.
            if (view is ShadowHolder) {
                view.applyShadow(view, context, border)
                return
            }
            // Elevation starts at 0, so a view that no longer qualifies loses any elevation it had
            // before.
            var elevation = 0f
            if (border != null && !BorderUtils.isUnset(border)) {
                // hasShadow is evaluated against the context's resolver on every call, so it can
                // change between bindings.
                if (border.hasShadow.evaluate(context.resolver) && border.shadow == null) {
                    // getDimension returns the resource value in pixels.
                    elevation = view.resources.getDimension(R.dimen.div_shadow_elevation)
                }
            }
            view.elevation = elevation
        }

        // Integers passed where a number is declared are widened to doubles
        @JvmStatic
        fun convertValuesToTypes(function: EvaluableFunction, list: ArrayList<Any?>): ArrayList<Any?> {
            // The function's declared parameter list drives the conversion below.
            val args = function.declaredArgs()

            // The index is clamped to the last declared argument, so trailing items reuse the last
            // type: with 2 declared arguments, the item at index 5 is checked against args[1]. At
            // least one declared argument is needed.
            val val0 = list.mapIndexed { i, item ->
                val paramType = args[min(i, args.lastIndex)]

                // The item's runtime class maps to a DeclaredType; a Long maps to INTEGER and a
                // Double to NUMBER.
                val declaredType = when (item) {
                    is Long -> DeclaredType.INTEGER
                    is Double -> DeclaredType.NUMBER
                    is Boolean -> DeclaredType.BOOLEAN
                    is String -> DeclaredType.STRING
                    is DateTime -> DeclaredType.DATETIME
                    is Color -> DeclaredType.COLOR
                    is Url -> DeclaredType.URL
                    is JSONObject -> DeclaredType.DICT
                    is JSONArray -> DeclaredType.ARRAY
                    // A null or unsupported item stops the whole conversion with an
                    // EvaluationException.
                    null -> throw EvaluationException("Unable to find type for null", null)
                    else -> throw EvaluationException("Unable to find type for ${item.javaClass.name}", null)
                }

                // Only a mismatched Long is changed: 3L against a NUMBER parameter becomes 3.0. A
                // Long against STRING stays a Long, and other mismatches pass through unchanged
                // for later validation.
                if (paramType.type != declaredType) {
                    if (item is Long)
                        return@mapIndexed (when (paramType.type) {
                            DeclaredType.NUMBER -> item.toDouble()
                            else -> item
                        } as Any)
                }

                item
            }

            // The result is a new list, and the input list is not modified.
            return ArrayList(val0)
        }

        @JvmStatic
        fun compareValues(operator: Comparison, a: Comparable<Any>, b: Comparable<Any>): Boolean? {
            // The branches cover the four comparison tokens, and each one returns a non-null
            // Boolean from the values' natural ordering.
            return when (operator) {
                is Less -> a < b
                is LessOrEqual -> a <= b
                is GreaterOrEqual -> a >= b
                is Greater -> a > b
            }
        }
    }

    override fun handleClick() {

    }

    override fun handleClickError() {

    }

    override fun handleItemClick(tab: Tab) {
        // The delegate is a TabTitlesLayout. A null page switcher makes the click a no-op;
        // otherwise the switcher's own delegate is a TabbedCard, whose pager moves to the tab's
        // position.
        val switcher = (delegate as TabTitlesLayout).pageSwitcher ?: return
        val position = tab.position
        ((switcher as AdCallbackBridge).delegate as TabbedCard).pager.setCurrentItem(position)
    }

    // Runs the "click" action of the tab that was clicked again
    override fun handleActiveItemClick(tab: Tab) {
        val layout = delegate as TabTitlesLayout
        // Nothing runs when the layout has no page switcher, no tab items, or a tab item without
        // an action.
        if (layout.pageSwitcher == null) {
            return
        }
        val position = tab.position
        val items = layout.tabItems
        if (items != null) {
            val tabItem = items[position] as TabItem?
            val action = if (tabItem == null) null else tabItem.item.action
            if (action != null) {
                val handler = ((layout.pageSwitcher as AdCallbackBridge).delegate as TabbedCard).clickHandler
                if (action.payload != null) {
                    val level = Logger.level
                }
                val context = handler.context
                val rootView = context.rootView
                // The action is dispatched with "click" as its reason, using the card's click
                // handler binder, the context resolver and the root view's action handler; the
                // root view may be null.
                handler.actionBinder.handleAction(
                    rootView,
                    context.resolver,
                    action,
                    "click",
                    null,
                    rootView?.actionHandler
                )
            }
        }
    }

    /**
     * Here the delegate is a function, and the result is passed straight to it.
     */
    override fun a(result: com.appodeal.ads.adapters.iab.utils.a_2) {
        (delegate as (com.appodeal.ads.adapters.iab.utils.a_2) -> Unit).invoke(result)
    }

    override fun d(content: String, request: androidx.media3.common.h) {
        val source = delegate as com.appodeal.ads.adapters.iab.vast.unified.c
        // Builds a new object that copies every field of the delegate except the second, which is
        // replaced by the loaded content.
        val loaded = com.appodeal.ads.adapters.iab.vast.unified.c(
            source.b,
            content,
            source.d,
            source.e,
            source.g,
            source.f,
            source.h
        )
        val handler = (request.c as com.appodeal.ads.adapters.iab.unified.j_2).f_3
        // The object is sent as message 1 to the request's handler, so it is processed on that
        // handler's looper rather than on the calling thread.
        handler.sendMessage(handler.obtainMessage(1, loaded))
    }

    fun getAdNetwork(adType: AdType, networkName: String): AdNetwork? {
        // Returns null when the name does not resolve, when no registered network matches, or when
        // the match supports adType in neither e.value nor d.
        val network = io.sentry.hints.j_2.a(networkName) ?: return null
        val value = (delegate as NetworkRegistryState).networks.value.firstOrNull {
            it.a == network
        }?.takeIf {
            (it.e.value + it.d).contains(adType)
        }?.f?.value
        // The lookup is logged even when the result is null.
        logInternal("AdNetworkRegistry", "getAdNetwork($networkName, $adType) --> $value")
        return value
    }

    override fun getConfig(): Any {
        // Returns the delegate array itself, so changes made by callers are visible through later
        // calls.
        return delegate as JSONArray
    }

    override fun get(): Any {
        // Returns the package name of the context held by the delegate; a null name throws with
        // the @Provides contract message.
        return ((delegate as com.smaato.sdk.core.remoteconfig.global.e).c as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    suspend fun fetchServicesConfig(): Result<com.appodeal.ads.networking.f> {
        // A null response or a missing "services" object makes requireNotNull throw, and
        // mapCatching turns that, like any parse error, into a failed Result.
        return (delegate as com.appodeal.ads.a0_2).c().mapCatching { response ->
            val json = requireNotNull(response)
            val services = requireNotNull(json.optJSONObject("services"))
            parseServicesConfig(services)
        }
    }

    fun getAvailableNetworks(type: AdType?): Set<com.appodeal.ads.initializing.d_2> {
        // A null type returns every registered network; otherwise a network is kept when e.value
        // or d contains the type.
        return (delegate as NetworkRegistryState).networks.value.filter { network ->
            if (type != null) (network.e.value + network.d).contains(type) else true
        }.map {
            com.appodeal.ads.initializing.d_2(it.f.value.name, it.f.value.adapterVersion, it.f.value.version)
        }.toSet().also {
            logInternal("AdNetworkRegistry", "All available networks for $type --> $it")
        }
    }

    override fun isConnected(): Boolean {
        return with((delegate as SentryAndroidOptions).connectionStatusProvider.connectionStatus) {
            // Sending is allowed for CONNECTED, UNKNOWN and NO_PERMISSION; only the other statuses
            // hold it back.
            this === IConnectionStatusProvider.ConnectionStatus.CONNECTED
                    || this === IConnectionStatusProvider.ConnectionStatus.UNKNOWN
                    || this === IConnectionStatusProvider.ConnectionStatus.NO_PERMISSION
        }
    }

    override fun isJsonArray(value: Any): Boolean = value is JSONArray

    fun createRequestContext(): RequestContext {
        // Each call builds a new RequestContext from the delegate's current parameters, with its
        // own FunctionProvider.
        return (delegate as RequestSource).parameters().let { values ->
            val provider = FunctionProvider()
            RequestContext(values).apply {
                functionProvider = provider
            }
        }
    }

    fun evaluateExpression(expr: Evaluable): Any? {
        return try {
            // EvaluationException is rethrown unchanged, and any other exception is wrapped with
            // its message, or an empty one, and kept as the cause.
            expr.eval(this)
        } catch (eval: EvaluationException) {
            throw eval
        } catch (e: Exception) {
            throw EvaluationException(e.message ?: "", e)
        }
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        (delegate as UnifiedInterstitialCallback).onAdClicked()
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        (delegate as UnifiedInterstitialCallback).onAdClosed()
    }

    override fun onAdDisplayFailed(
        error: LevelPlayAdError, adInfo: LevelPlayAdInfo
    ) {
        (delegate as UnifiedInterstitialCallback).apply {
            // The error is logged first, then reported as a show failure carrying the same message
            // and code.
            printError(error.errorMessage, error.errorCode)
            onAdShowFailed(
                ShowError.NetworkShowError.ErrorOnCallback(
                    error.errorMessage,
                    error.errorCode
                )
            )
        }
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        // Revenue is reported before onAdShown, so it is already recorded when the show is
        // handled.
        val revenue = com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)

        (delegate as UnifiedInterstitialCallback).apply {
            onAdRevenueReceived(revenue)
            onAdShown()
        }
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        (delegate as UnifiedInterstitialCallback).apply {
            // A changed ad info only updates revenue and causes no state change.
            onAdRevenueReceived(com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo))
        }
    }

    override fun onAdLoadFailed(error: LevelPlayAdError) {
        (delegate as UnifiedInterstitialCallback).apply {
            printError(error.errorMessage, error.errorCode)
            // The LevelPlay error is converted by d_2.a before it is forwarded.
            onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.d_2.a(error))
        }
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val revenue = com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)

        (delegate as UnifiedInterstitialCallback).apply {
            // The same revenue object is reported first and then passed along with the load event.
            onAdRevenueReceived(revenue)
            onAdLoaded(revenue)
        }
    }

    override fun onClick(view: MyTargetView?) {
        (delegate as UnifiedMrecCallback).onAdClicked()
    }

    /**
     * The loaded MyTargetView itself is handed to the MREC callback.
     */
    override fun onLoad(view: MyTargetView?) {
        (delegate as UnifiedMrecCallback).onAdLoaded(view)
    }

    override fun onNoAd(error: IAdLoadingError, view: MyTargetView?) {
        (delegate as UnifiedMrecCallback).apply {
            // The SDK's message and code are only logged; the failure is forwarded with null.
            printError(error.message, error.code)
            onAdLoadFailed(null)
        }
    }

    override fun onShow(view: MyTargetView?) {

    }

    override fun onUnityAdsShowClick(placementId: String?) {
        (delegate as UnifiedFullscreenAdCallback).onAdClicked()
    }

    override fun onUnityAdsShowComplete(
        placementId: String?, state: UnityAds.UnityAdsShowCompletionState?
    ) {
        (delegate as UnifiedFullscreenAdCallback).apply {
            // onAdFinished fires only for COMPLETED, while onAdClosed always follows, so a skipped
            // show reports only the close.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED)
                onAdFinished()
            onAdClosed()
        }
    }

    override fun onUnityAdsShowFailure(
        placementId: String?, error: UnityAds.UnityAdsShowError, message: String?
    ) {
        (delegate as UnifiedFullscreenAdCallback).apply {
            // The error code sent upward is the ordinal of the Unity error enum, so it depends on
            // that enum's order.
            printError(message, error)
            onAdShowFailed(
                ShowError.NetworkShowError.ErrorOnCallback(
                    message, error.ordinal
                )
            )
        }
    }

    /**
     * The start of the show is reported as shown to the fullscreen callback.
     */
    override fun onUnityAdsShowStart(placementId: String?) {
        (delegate as UnifiedFullscreenAdCallback).onAdShown()
    }


}
