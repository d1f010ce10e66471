/*
 * Stand-in for Google's User Messaging Platform (consent service): its form error, its consent form,
 * and the consent information that reset clears.
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNET_ERROR = 2
        const val TIME_OUT = 4
    }
}

class ConsentForm {
    fun show(activity: Activity, onDismissed: (FormError?) -> Unit) = onDismissed(null)
}

class ConsentInformation {
    var consentStatus = 0

    fun reset() {
        consentStatus = 0
    }
}

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    fun loadConsentForm(context: Context): ConsentForm = ConsentForm()
}
