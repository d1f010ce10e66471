/*
 * Stand-in for AppMetrica's converter between a model and its protobuf type (library internal).
 */
package io.appmetrica.analytics.coreapi.internal.data

interface ProtobufConverter<M, P> {
    fun fromModel(model: M): P
    fun toModel(protoType: P): M
}
