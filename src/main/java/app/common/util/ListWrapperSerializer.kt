/*
 * Lets kotlinx.serialization handle an ImmutableList by delegating to the standard list serializer
 * of the element type. The JSON form is therefore an ordinary array.
 */
package app.common.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An ImmutableList written as a plain JSON list of [element]. */
class ListWrapperSerializer<T>(element: KSerializer<T>) : KSerializer<ImmutableList<T>> {
    private val list = ListSerializer(element)
    override val descriptor = list.descriptor
    override fun serialize(encoder: Encoder, value: ImmutableList<T>) = list.serialize(encoder, value)
    /**
     * Decodes to a plain list first, then copies it into an ImmutableList.
     */
    override fun deserialize(decoder: Decoder): ImmutableList<T> = list.deserialize(decoder).toImmutableList()
}
