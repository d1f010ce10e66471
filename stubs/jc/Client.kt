/*
 * Stand-in for the HTTP client library (library internals): j_2 is a client created from a
 * configuration that a block fills, h the configuration that registers plugins, and c.k the configure
 * block that leaves a plugin's settings as they are.
 */
package jc

class h {
    val plugins = LinkedHashMap<Any, (Any?) -> Unit>()

    fun a(plugin: Any, configure: (Any?) -> Unit) {
        plugins[plugin] = configure
    }
}

class j_2 private constructor(val config: h) {
    companion object {
        fun a(configure: (h) -> Unit) = j_2(h().also(configure))
    }
}

class c {
    companion object {
        @JvmField
        val k: (Any?) -> Unit = {}
    }
}
