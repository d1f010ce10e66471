/*
 * Stand-ins for Appodeal's SDK (ad service): its Flutter plugin, the block that loads the UMP consent
 * form, and the revoke step that takes the application context.
 */
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ump.UmpConsentForm
import com.google.android.ump.UserMessagingPlatform
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Appodeal's Flutter plugin: keeps what it is given and answers any call as not implemented. */
class j5_2(val activity: Activity, messenger: BinaryMessenger) : MethodChannel.MethodCallHandler {
    init {
        MethodChannel(messenger, "appodeal_flutter").setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = result.notImplemented()
}

/** Loads the UMP consent form and keeps it in the form. */
internal class d_2(
    val context: Context,
    val form: UmpConsentForm,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        form.consentForm = UserMessagingPlatform.loadConsentForm(context)
    }
}

/** Clears the consent that the cache manager stored for the application. */
class s0_2(
    val manager: com.appodeal.consent.cache.d_2,
    val context: Context,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.clearStored(context)
}
