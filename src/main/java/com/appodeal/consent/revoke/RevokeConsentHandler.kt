/*
 * Chooses how to revoke consent from the concrete type of the consent information: the UMP SDK
 * resets its own state, or the cache worker runs on the IO dispatcher.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.cache.d_2
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Responsible for consent revocation in UMP or non-UMP scenarios.
 */
internal class RevokeConsentHandler {

    /**
     * Revokes the current user consent in the [information].
     *
     * @param context used for [RevokeConsentWorker] in the non-UMP case and
     *  for [UserMessagingPlatform.getConsentInformation] in UMP case.
     * @param cacheManager used for [RevokeConsentWorker] in non-UMP scenario.
     * @param information holder of consent details.
     */
    suspend fun revokeConsent(
        context: Context,
        cacheManager: d_2,
        information: ConsentInformation,
    ) = runCatching {
        // Because runCatching wraps the call, an exception from either branch comes back as a
        // failed Result instead of being thrown; information of any other type does nothing and
        // succeeds.
        when (information) {
            is com.appodeal.consent.c -> {
                UserMessagingPlatform.getConsentInformation(context).reset()
            }
            is com.appodeal.consent.b -> {
                withContext(Dispatchers.IO) {
                    RevokeConsentWorker(cacheManager, context).run()
                }
            }
        }
    }
}
