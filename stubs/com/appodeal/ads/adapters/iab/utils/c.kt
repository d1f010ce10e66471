/*
 * Stand-in for Appodeal's revoke step that takes the cache manager alone (ad service): it clears the
 * consent the manager holds.
 */
package com.appodeal.ads.adapters.iab.utils

import com.appodeal.consent.cache.d_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class c(
    val manager: d_2,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.clearConsent()
}
