/*
 * Every method ends in the wrapped Json's encodeToString or decodeFromString. The reified forms
 * first look the serializer up in that Json's module, and the other names only forward.
 */
package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Reads and writes values as JSON text with the app's shared Json settings.
 */
class JsonConverter(val json: Json) {

    val serializersModule: SerializersModule get() = json.serializersModule

    val module: SerializersModule get() = serializersModule

    fun <T> encode(serializer: SerializationStrategy<T>, source: T): String = json.encodeToString(serializer, source)

    /**
     * Throws on malformed text or text that does not fit the serializer.
     */
    fun <T> decode(serializer: DeserializationStrategy<T>, string: String): T = json.decodeFromString(serializer, string)

    inline fun <reified T> encode(source: T): String = encode(serializersModule.serializer<T>(), source)

    inline fun <reified T> decode(string: String): T = decode(serializersModule.serializer<T>(), string)

    inline fun <reified T> toJson(value: T): String = encode(value)

    inline fun <reified T> fromJson(string: String): T = decode(string)

    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String = encode(serializer, value)

    inline fun <reified T> encodeToString(value: T): String = encode(value)

    inline fun <reified T> decodeFromString(string: String): T = decode(string)
}
