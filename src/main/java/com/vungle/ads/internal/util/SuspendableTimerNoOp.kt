/*
 * Supplies a single shared callback that does nothing when invoked.
 */
package com.vungle.ads.internal.util

internal object SuspendableTimerNoOp : () -> Unit {
    /**
     * Returns Unit with no side effects.
     */
    override fun invoke() = Unit
}
