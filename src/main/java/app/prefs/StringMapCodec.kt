/*
 * Converts a Map<String, String> to encrypted JSON for a data store row, and back again. readValue
 * encodes the map and then encrypts the text, while readKey decrypts and then decodes. JSON
 * problems become EncodingError and cipher failures become CryptoError. Each step feeds the next
 * only on Success, so the first Failure is the one returned.
 */
package app.prefs

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRowSource
import crypto.CryptoResult
import kotlin.reflect.typeOf
import messages.MessageResolver
import json.JsonConverter
import serializers.serializerFor

class StringMapCodec(
    private val cipher: MessageResolver,
    private val json: JsonConverter
) : DataStoreRowSource<Map<String, String>> {

    override fun readValue(raw: Map<String, String>): Result<CryptoResult, String> {
        // Any Throwable thrown while encoding is caught, not only JSON errors, and kept as the
        // Failure value.
        val encoded: Result<Throwable, String> = try {
            Success(json.encode(serializerFor(json.module, typeOf<Map<String, String>>()), raw))
        } catch (e: Throwable) {
            Failure(e)
        }

        // Only the error type changes here; a successful JSON string passes through as it is.
        val serialized: Result<CryptoResult, String> = when (encoded) {
            is Success -> Success(encoded.value)
            is Failure -> Failure(CryptoResult.EncodingError(encoded.value))
        }

        // An encoding failure skips encrypt; only encoded JSON reaches the cipher.
        return when (serialized) {
            is Failure -> serialized
            is Success -> when (val encrypted = cipher.encrypt(serialized.value)) {
                is Success -> Success(encrypted.value)
                is Failure -> Failure(CryptoResult.CryptoError(encrypted.value))
            }
        }
    }

    override fun readKey(serialized: String): Result<CryptoResult, Map<String, String>?> {
        // Empty input returns Success(null) without calling decrypt.
        if (serialized.isEmpty()) return Success(null)

        val decrypted: Result<CryptoResult, String> = when (val plain = cipher.decrypt(serialized)) {
            is Success -> Success(plain.value)
            is Failure -> Failure(CryptoResult.CryptoError(plain.value))
        }

        return when (decrypted) {
            is Failure -> decrypted
            is Success -> {
                // Decoding errors after a successful decrypt become EncodingError, not
                // CryptoError.
                val decoded: Result<Throwable, Map<String, String>?> = try {
                    // A non-null result that is not a Map throws ClassCastException at this cast.
                    // The catch below turns it into EncodingError.
                    Success(json.decode(serializerFor(json.module, typeOf<Map<String, String>>()), decrypted.value) as Map<String, String>?)
                } catch (e: Throwable) {
                    Failure(e)
                }
                when (decoded) {
                    is Success -> Success(decoded.value)
                    is Failure -> Failure(CryptoResult.EncodingError(decoded.value))
                }
            }
        }
    }
}
