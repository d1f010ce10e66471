/*
 * Stand-ins for Appodeal's consent library (ad service): its errors, its form and dismissal listener,
 * and the consent information, UMP's (c) or its own (b).
 */
package com.appodeal.consent

import android.app.Activity

sealed class ConsentManagerError(message: String) : Exception(message) {
    class TimeoutError(message: String) : ConsentManagerError(message)
    class RequestError(message: String) : ConsentManagerError(message)
    class InternalError(message: String) : ConsentManagerError(message)
}

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: ConsentManagerError?)
}

interface ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener?)
}

abstract class ConsentInformation

class c : ConsentInformation()

class b : ConsentInformation()
