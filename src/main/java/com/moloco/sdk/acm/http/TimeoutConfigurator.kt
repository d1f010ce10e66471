/*
 * A callback that writes a fixed timeout in milliseconds onto the y0_2 object it receives.
 */
package com.moloco.sdk.acm.http

import kotlin.jvm.internal.Lambda
import pc.y0_2

internal class TimeoutConfigurator(
    private val timeoutMillis: Long,
    private val case: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override operator fun invoke(p: Any?) {
        when (case) {
            0 -> {
                val timeout = p as y0_2
                // Both case values run identical steps: y0_2.a is called with the timeout first,
                // and then the value is stored in field a.
                y0_2.a(timeoutMillis)
                timeout.a = timeoutMillis
            }
            else -> {
                val timeout = p as y0_2
                y0_2.a(timeoutMillis)
                timeout.a = timeoutMillis
            }
        }
    }
}
