/*
 * Declares element-level writes inside an opened structure, each naming the descriptor and an
 * ordered position for the element. beginStructure steps down into a StructureEncoder, and
 * endStructure closes the level.
 */
package codec

import descriptors.Location2
import descriptortypes.Descriptor
import serializers.Serializer
import serializers.UsernameViewModel

interface ValueEncoder {
    fun encodeStringElement(descriptor: Location2, ordered: Int, value: String)

    fun encodeBooleanElement(descriptor: Location2, ordered: Int, value: Boolean)

    fun <T> encodeSerializableElement(descriptor: Location2, ordered: Int, serializer: UsernameViewModel<in T>, value: T)

    fun encodeCharElement(descriptor: Descriptor, ordered: Int, value: Char)

    /**
     * The nullable write takes the untyped Serializer and an Any? value, unlike the generic
     * encodeSerializableElement above.
     */
    fun encodeNullableSerializableElement(
        descriptor: Location2,
        ordered: Int,
        serializer: Serializer,
        value: Any?
    )

    fun encodeDoubleElement(descriptor: Location2, ordered: Int, value: Double)

    fun encodeFloatElement(descriptor: Location2, ordered: Int, value: Float)

    fun beginStructure(descriptor: Descriptor, ordered: Int): StructureEncoder

    fun encodeLongElement(descriptor: Location2, ordered: Int, value: Long)

    fun encodeByteElement(descriptor: Descriptor, ordered: Int, value: Byte)

    fun endStructure(descriptor: Location2)

    /**
     * Takes two integer positions, ordered and unorderedInt, together with the descriptor they
     * refer to.
     */
    fun encodeIndexedField(ordered: Int, unorderedInt: Int, descriptor: Location2)

    fun encodeShortElement(descriptor: Descriptor, ordered: Int, value: Short)

    fun shouldEncodeElementDefault(descriptor: Location2): Boolean
}
