/*
 * Adds to a kotlinx SerialFormat a call yielding a T from a deserializer and filter, and one
 * describing a value as text.
 */
package serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

interface SerializerLookup : SerialFormat {
    fun <T> lookupSerializer(type: DeserializationStrategy<T>, filter: String): T
    fun <T> describeSerializer(serializer: SerializationStrategy<in T>, value: T): String
}
