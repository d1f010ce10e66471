/*
 * Two shared factories that take no arguments, chosen by case: case 0 builds j_2 from the HTTP
 * client and API URL of c, and any other case creates a client through jc.j_2.a set up by
 * HttpClientConfigurator.
 */
package com.moloco.sdk.acm.http

import kotlin.jvm.internal.Lambda

internal class HttpClientProvider(arity: Int, private val case: Int) : Lambda<Any>(arity), Function0<Any> {

    override operator fun invoke(): Any {
        return when (case) {
            0 -> j_2(c.httpClient, c.apiUrl)
            else -> jc.j_2.a(HttpClientConfigurator.instance)
        }
    }

    companion object {
        @JvmField
        val apiFactory = HttpClientProvider(0, 0)

        @JvmField
        val httpClientFactory = HttpClientProvider(0, 1)
    }
}
