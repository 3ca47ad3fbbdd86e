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

/**
 * Turns a Map<String, Boolean> into encrypted JSON through [JsonConverter] and [MessageResolver], and back.
 */
class BooleanMapCodec(
    private val cipher: MessageResolver,
    private val json: JsonConverter
) : DataStoreRowSource<Map<String, Boolean>> {

    /**
     * Encodes the map as JSON, then passes it through encrypt. A JSON failure becomes
     * EncodingError and a cipher failure becomes CryptoError.
     */
    override fun readValue(raw: Map<String, Boolean>): Result<CryptoResult, String> {
        // Any Throwable from encode is caught, so failures come back as a Result rather than being
        // thrown.
        val encoded: Result<Throwable, String> = try {
            Success(json.encode(serializerFor(json.module, typeOf<Map<String, Boolean>>()), raw))
        } catch (e: Throwable) {
            Failure(e)
        }

        val serialized: Result<CryptoResult, String> = when (encoded) {
            is Success -> Success(encoded.value)
            is Failure -> Failure(CryptoResult.EncodingError(encoded.value))
        }

        // encrypt runs only when encoding succeeded; an encoding failure is returned
        // unchanged.
        return when (serialized) {
            is Failure -> serialized
            is Success -> when (val encrypted = cipher.encrypt(serialized.value)) {
                is Success -> Success(encrypted.value)
                is Failure -> Failure(CryptoResult.CryptoError(encrypted.value))
            }
        }
    }

    override fun readKey(serialized: String): Result<CryptoResult, Map<String, Boolean>?> {
        // An empty string gives Success(null) before decrypt is called, so an empty row reads
        // as no map rather than as an error.
        if (serialized.isEmpty()) return Success(null)

        val decrypted: Result<CryptoResult, String> = when (val plain = cipher.decrypt(serialized)) {
            is Success -> Success(plain.value)
            is Failure -> Failure(CryptoResult.CryptoError(plain.value))
        }

        return when (decrypted) {
            is Failure -> decrypted
            is Success -> {
                // Any Throwable from decoding the decrypted text is returned as EncodingError.
                val decoded: Result<Throwable, Map<String, Boolean>?> = try {
                    Success(json.decode(serializerFor(json.module, typeOf<Map<String, Boolean>>()), decrypted.value) as Map<String, Boolean>?)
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
