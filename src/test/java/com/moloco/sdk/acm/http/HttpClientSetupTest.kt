/*
 * Checks HttpClientProvider's factories and TimeoutConfigurator: the API factory reuses c's shared
 * client and address, the client factory registers two plugins in a fixed order, and a timeout is
 * validated before it is stored.
 */
package com.moloco.sdk.acm.http

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import pc.y0_2

class HttpClientSetupTest {
    @Test
    fun apiFactoryBuildsTheApiFromTheSharedClientAndAddress() {
        val api = HttpClientProvider.apiFactory() as j_2
        assertSame(c.httpClient, api.httpClient)
        assertEquals(c.apiUrl, api.apiUrl)
    }

    @Test
    fun httpClientFactoryRegistersBothPluginsInOrder() {
        val client = HttpClientProvider.httpClientFactory() as jc.j_2
        // Key order follows registration order, and every registered value is the same object.
        assertEquals(listOf<Any>(pc.f1_2.b, pc.b1.d), client.config.plugins.keys.toList())
        client.config.plugins.values.forEach { assertSame(jc.c.k, it) }
    }

    @Test
    fun timeoutIsCheckedThenStoredWhateverTheCase() {
        for (case in 0..1) {
            val timeout = y0_2()
            // In both cases 1500 is stored as a Long; -1 throws IllegalArgumentException and
            // leaves the field null.
            TimeoutConfigurator(1500, case)(timeout)
            assertEquals(1500L, timeout.a)
            val negative = y0_2()
            try {
                TimeoutConfigurator(-1, case)(negative)
                fail()
            } catch (expected: IllegalArgumentException) {
                assertNull(negative.a)
            }
        }
    }
}
