package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlin.reflect.KType

/** The serializer [module] gives for [type], contextual and polymorphic ones included. */
fun serializerFor(module: SerializersModule, type: KType): KSerializer<Any?> = module.serializer(type)
