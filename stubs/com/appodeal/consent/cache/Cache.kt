/*
 * Stand-ins for Appodeal's consent caches (ad service): the cache manager, its entries, the entries
 * that are registered, and the revoke step that settles one entry.
 */
package com.appodeal.consent.cache

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A cache entry, by the key its consent string is stored under. */
class f(val key: String)

/** The registered cache entries. */
object h {
    @JvmField
    val a = lazy { arrayOf(f("IABTCF_TCString"), f("IABUSPrivacy_String"), f("IABGPP_HDR_GppString")) }
}

/** The cache manager: the consent it holds, each entry's cached value, and what it stored. */
open class d_2 {
    var consent: String? = null
    val values = HashMap<String, String>()

    open fun clearStored(context: Context) {
        context.getSharedPreferences("appodeal_consent", Context.MODE_PRIVATE).edit().clear().commit()
    }

    open fun clearConsent() {
        consent = null
    }

    open fun clear(entry: f) {
        values.remove(entry.key)
    }
}

/** Settles one cache entry of the manager. */
class a_2(
    val entry: f,
    val manager: d_2,
    val continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.clear(entry)
}
