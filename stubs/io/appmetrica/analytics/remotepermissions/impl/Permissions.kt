/*
 * Stand-ins for AppMetrica's remote permissions model (a_2: a set of strings) and its protobuf type
 * (f: their byte arrays) (library internals).
 */
package io.appmetrica.analytics.remotepermissions.impl

class a_2(@JvmField val a: Set<String>)

class f {
    @JvmField
    var a: Array<ByteArray>? = null
}
