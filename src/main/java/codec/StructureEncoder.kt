/*
 * Declares the encoding counterpart, which writes single primitives, strings, nulls, units, enums
 * and serializable values, and opens structures or collections as a ValueEncoder for per-element
 * writes or as a nested StructureEncoder for deeper levels.
 */
package codec

import descriptors.Location2
import serializers.UsernameViewModel

interface StructureEncoder {
    fun <T> encodeSerializableValue(serializer: UsernameViewModel<in T>, value: T)

    fun beginStructure(descriptor: Location2): ValueEncoder

    fun beginCollection(descriptor: Location2): ValueEncoder

    fun encodeNested(descriptor: Location2): StructureEncoder

    fun encodeEnum(enumDescriptor: Location2, count: Int)

    fun encodeLong(value: Long)

    fun encodeByte(value: Byte)

    fun getSerializersModule(): android.support.v4.media.a_2

    fun encodeBoolean(value: Boolean)

    fun encodeDouble(value: Double)

    fun encodeFloat(value: Float)

    fun encodeInt(value: Int)

    fun encodeChar(value: Char)

    fun encodeShort(value: Short)

    fun encodeString(value: String)

    fun encodeNull()

    fun encodeUnit()
}
