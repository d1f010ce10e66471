/*
 * Wraps the UMP consent form behind the ConsentForm interface, loading and showing it through
 * coroutines confined to the main dispatcher.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UmpConsentForm : ConsentForm {

    /**
     * Main.immediate skips re-dispatch when already on the main thread.
     */
    val coroutineContext = Dispatchers.Main.immediate
    val coroutineScope = CoroutineScope(coroutineContext)

    var consentForm: com.google.android.ump.ConsentForm? = null

    override fun show(activity: Activity, listener: OnConsentFormDismissedListener?) {
        // show returns right away; the launched block receives this form, the activity and the
        // listener.
        coroutineScope.launch(block = c(this, activity, listener, null))
    }

    suspend fun loadForm(context: Context) = run {
        vf.b.n("[UMP] UmpConsentForm - prepare", null)
        withContext(coroutineContext, com.appodeal.ads.d_2(context, this@UmpConsentForm, null, 18))
    }
}
