/*
 * Maps a UMP FormError to a ConsentManagerError by its numeric code.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.ConsentManagerError
import com.google.android.ump.FormError

/**
 * Code 4 becomes a timeout, code 2 a request error and any other code an internal error; each
 * message keeps the UMP message and code.
 */
internal fun FormError.toConsentManagerError(): ConsentManagerError = when (errorCode) {
    4 -> {
        ConsentManagerError.TimeoutError("[UMP] FormError: $message. Code: $errorCode")
    }
    2 -> {
        ConsentManagerError.RequestError("[UMP] FormError: $message. Code: $errorCode")
    }
    else -> {
        ConsentManagerError.InternalError("[UMP] FormError: $message. Code: $errorCode")
    }
}
