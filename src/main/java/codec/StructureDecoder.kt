/*
 * Declares a decoder that reads one value at a time (primitives, strings, flags, nulls and
 * serializable values) and opens structures either as a ValueDecoder for per-element reads or as
 * another nested StructureDecoder.
 */
package codec

import descriptors.Location2
import serializers.DeserializationStrategy

interface StructureDecoder {
    fun <T> decodeSerializableElement(deserializer: DeserializationStrategy<T>): T

    fun decodeElementIndex(descriptor: Location2): Int

    fun decodeLongElement(): Long

    fun decodeByteElement(): Byte

    fun decodeFloatElement(): Float

    fun decodeIntElement(): Int

    fun decodeCharElement(): Char

    fun decodeDoubleElement(): Double

    fun decodeShortElement(): Short

    fun beginStructure(descriptor: Location2): ValueDecoder

    fun decodeNested(descriptor: Location2): StructureDecoder

    fun decodeBooleanElement(): Boolean

    fun decodeFlag(): Boolean

    fun decodeNull()

    fun decodeStringElement(): String
}
