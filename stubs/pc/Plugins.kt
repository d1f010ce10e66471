/*
 * Stand-in for the HTTP client library's plugins (library internals): f1_2.b and b1.d, and y0_2, the
 * timeout configuration.
 */
package pc

class f1_2 private constructor() {
    companion object {
        @JvmField
        val b = f1_2()
    }
}

class b1 private constructor() {
    companion object {
        @JvmField
        val d = b1()
    }
}

class y0_2 {
    @JvmField
    var a: Long? = null

    companion object {
        /** Checks a timeout value: it may not be negative. */
        fun a(timeoutMillis: Long?): Long? {
            require(timeoutMillis == null || timeoutMillis >= 0) { "Only non-negative timeout values are allowed" }
            return timeoutMillis
        }
    }
}
