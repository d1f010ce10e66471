/*
 * Maps a UMP FormError to a ConsentManagerError by its numeric code.
 */
package com.appodeal.consent.ump

import com.appodeal.consent.ConsentManagerError
import com.google.android.ump.FormError

/**
 * TIME_OUT becomes a timeout, INTERNET_ERROR a request error and any other code an internal
 * error; each message keeps the UMP message and code.
 */
internal fun FormError.toConsentManagerError(): ConsentManagerError = when (errorCode) {
    FormError.ErrorCode.TIME_OUT -> {
        ConsentManagerError.TimeoutError("[UMP] FormError: $message. Code: $errorCode")
    }
    FormError.ErrorCode.INTERNET_ERROR -> {
        ConsentManagerError.RequestError("[UMP] FormError: $message. Code: $errorCode")
    }
    else -> {
        ConsentManagerError.InternalError("[UMP] FormError: $message. Code: $errorCode")
    }
}
