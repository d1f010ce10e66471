/*
 * Stand-in for Appodeal's block that shows the loaded UMP consent form (ad service) and tells the
 * listener when it is dismissed.
 */
package com.appodeal.consent.ump

import android.app.Activity
import com.appodeal.consent.OnConsentFormDismissedListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class c(
    val form: UmpConsentForm,
    val activity: Activity,
    val listener: OnConsentFormDismissedListener?,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        form.consentForm?.show(activity) { error -> listener?.onConsentFormDismissed(error?.toConsentManagerError()) }
    }
}
