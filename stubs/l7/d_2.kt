/*
 * Stand-in for the expression library's observation handle (library internal), with the shared handle
 * that observes nothing.
 */
package l7

interface d_2 {
    companion object {
        @JvmField
        val R7: d_2 = object : d_2 {}
    }
}
