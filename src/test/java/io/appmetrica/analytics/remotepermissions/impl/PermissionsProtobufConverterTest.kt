/*
 * Round-trips a permission set through PermissionsProtobufConverter: fromModel writes each name as
 * UTF-8 bytes in set order, and toModel reads a missing array as an empty set and collapses
 * duplicate names into one.
 */
package io.appmetrica.analytics.remotepermissions.impl

import org.junit.Assert.assertEquals
import org.junit.Test

class PermissionsProtobufConverterTest {
    private val converter = PermissionsProtobufConverter()

    @Test
    fun roundTripNullArrayAndDuplicates() {
        val proto = converter.fromModel(a_2(setOf("camera", "ünï")))
        assertEquals(listOf("camera", "ünï"), proto.a!!.map { String(it, Charsets.UTF_8) })
        assertEquals(setOf("camera", "ünï"), converter.toModel(proto).a)
        assertEquals(emptySet<String>(), converter.toModel(f()).a)
        val twice = f().apply { a = arrayOf("x".toByteArray(), "x".toByteArray()) }
        assertEquals(setOf("x"), converter.toModel(twice).a)
    }
}
