/*
 * Declares element-level reads inside an opened structure, where each call names the descriptor
 * and an ordered position for the element it reads. Nested values come back through beginStructure
 * as a StructureDecoder, and endStructure closes the level that was opened.
 */
package codec

import descriptors.Location2
import descriptortypes.Descriptor
import descriptortypes.ElementDescriptor
import serializers.DeserializationStrategy
import serializers.Serializer

interface ValueDecoder {
    val serializersModule: android.support.v4.media.a_2

    fun beginStructure(descriptor: Descriptor, ordered: Int): StructureDecoder

    fun decodeStringElement(descriptor: Location2, ordered: Int): String

    fun decodeBooleanElement(descriptor: Location2, ordered: Int): Boolean

    fun decodeCollectionSize(descriptor: Location2): Int

    /**
     * Takes the element's existing value as oldValue, together with the strategy that decodes the
     * element.
     */
    fun <T> decodeNullableSerializableElement(
        descriptor: Location2,
        ordered: Int,
        serializer: DeserializationStrategy<T>,
        oldValue: T
    ): T

    fun endStructure(descriptor: Location2)

    fun close()

    /**
     * Untyped variant whose serializer is not generic and whose result is Any?, unlike the generic
     * nullable form above.
     */
    fun decodeSerializableElement(descriptor: ElementDescriptor, ordered: Int, serializer: Serializer, oldValue: Any?): Any?

    fun decodeLongElement(descriptor: Location2, ordered: Int): Long

    fun decodeByteElement(descriptor: Descriptor, ordered: Int): Byte

    fun decodeFloatElement(descriptor: Location2, ordered: Int): Float

    fun decodeIntElement(descriptor: Location2, ordered: Int): Int

    fun decodeCharElement(descriptor: Descriptor, ordered: Int): Char

    fun decodeDoubleElement(descriptor: Location2, ordered: Int): Double

    fun decodeShortElement(descriptor: Descriptor, ordered: Int): Short
}
