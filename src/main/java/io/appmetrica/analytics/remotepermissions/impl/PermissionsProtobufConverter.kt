/*
 * Converts a set of strings into an object holding their UTF-8 byte arrays and back again, turning
 * a null array into an empty set and merging duplicate strings.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class PermissionsProtobufConverter : ProtobufConverter<a_2, f> {
    override fun fromModel(model: a_2): f = f().apply {
        a = model.a.map { it.toByteArray(Charsets.UTF_8) }.toTypedArray()
    }

    override fun toModel(protoType: f): a_2 = a_2(
        protoType.a?.map { String(it, Charsets.UTF_8) }?.toSet() ?: emptySet()
    )
}
