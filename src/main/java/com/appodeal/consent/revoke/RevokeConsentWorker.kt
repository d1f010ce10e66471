/*
 * Runs a fixed sequence of suspend steps over a cache holder to revoke stored consent outside UMP,
 * switching each step onto the IO dispatcher.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.ads.s0_2
import com.appodeal.consent.cache.d_2
import com.appodeal.consent.cache.h
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Revokes consent by running the cache actions of [cacheManager] one after another on
 * [Dispatchers.IO]: the one that takes the application context, the one that takes only
 * [cacheManager], and then one for every registered cache entry.
 *
 * @param cacheManager holder of caches to settle.
 * @param context source of the application context for the first action.
 */
internal class RevokeConsentWorker(
    private val cacheManager: d_2,
    private val context: Context,
) {

    suspend fun run() {
        val applicationContext = context.applicationContext
        // Each withContext call suspends until its block returns, so the steps run strictly in the
        // order written and never overlap.
        withContext(Dispatchers.IO, s0_2(cacheManager, applicationContext, null, 10))
        withContext(Dispatchers.IO, com.appodeal.ads.adapters.iab.utils.c(cacheManager, null, 2))
        h.a.value.forEach {
            withContext(Dispatchers.IO, com.appodeal.consent.cache.a_2(it, cacheManager, null, 0))
        }
    }
}
