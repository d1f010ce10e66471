/*
 * A shared callback that sets up a jc.h configuration by registering two entries on it.
 */
package com.moloco.sdk.acm.http

import kotlin.jvm.internal.Lambda
import pc.b1
import pc.f1_2

internal class HttpClientConfigurator(arity: Int) : Lambda<Unit>(arity), Function1<jc.h, Unit> {

    override operator fun invoke(config: jc.h) {
        // f1_2.b and then b1.d are each registered with the same configure block, jc.c.k.
        config.a(f1_2.b, jc.c.k)
        config.a(b1.d, jc.c.k)
    }

    companion object {
        @JvmField
        val instance = HttpClientConfigurator(1)
    }
}
