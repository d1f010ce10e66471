/*
 * Stand-ins for Moloco's ACM HTTP holders (library internals): c holds the shared HTTP client and the
 * API address, which the system property moloco.acm.apiUrl sets (this machine by default); j_2 is the
 * API built from them.
 */
package com.moloco.sdk.acm.http

internal object c {
    val httpClient by lazy { HttpClientProvider.httpClientFactory() as jc.j_2 }
    val apiUrl: String get() = System.getProperty("moloco.acm.apiUrl", "http://localhost:8080")
}

class j_2(val httpClient: jc.j_2, val apiUrl: String)
