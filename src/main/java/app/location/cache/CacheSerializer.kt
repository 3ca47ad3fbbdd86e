package app.location.cache

import json.JsonConverter
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.Location as Location2
import app.location.model.LocationName
import crypto.CryptoResult
import app.datastores.DataStoreRowSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver

/**
 * Writes the map as JSON and passes it through [messageResolver];
 * reading runs the same two steps in reverse.
 */
internal class CacheSerializer(
    private val messageResolver: MessageResolver,
    private val jsonConverter: JsonConverter
) : DataStoreRowSource<Map<Location2, LocationName>> {

    /**
     * Turns the map into the stored string: JSON first, then encrypt. JSON failures become
     * EncodingError and resolver failures become CryptoError, so nothing is thrown.
     */
    override fun readValue(value: Map<Location2, LocationName>): Result<CryptoResult, String> {
        val encodingResult = runCatching {
            jsonConverter.encodeToString<Map<Location2, LocationName>>(
                value
            )
        }.fold(
            onSuccess = {
                Success(it)
            },
            onFailure = {
                Failure(CryptoResult.EncodingError(it))
            }
        )

        // The resolver runs only after JSON encoding succeeds; an encoding failure is returned
        // unchanged.
        return when (encodingResult) {
            is Failure -> encodingResult
            is Success ->
                messageResolver.encrypt(encodingResult.value).fold(
                    onSuccess = {
                        Success(it)
                    },
                    onFailure = {
                        Failure(CryptoResult.CryptoError(it))
                    }
                )
        }
    }

    /**
     * Undoes readValue in the reverse order: decrypt first, then JSON decoding.
     */
    override fun readKey(key: String): Result<CryptoResult, Map<Location2, LocationName>?> {
        // An empty stored string means nothing was saved, so it yields null without calling the
        // resolver.
        if (key.isEmpty()) return Success(null)

        val decryptionResult =
            messageResolver.decrypt(key).fold(
                onSuccess = {
                    Success(it)
                },
                onFailure = {
                    Failure(CryptoResult.CryptoError(it))
                }
            )

        // JSON is decoded only after decrypt succeeds. Malformed JSON comes back as
        // EncodingError, not as an exception.
        return when (decryptionResult) {
            is Failure -> decryptionResult
            is Success -> runCatching {
                jsonConverter.decodeFromString<Map<Location2, LocationName>>(
                    decryptionResult.value
                )
            }.fold(
                onSuccess = {
                    Success(it)
                },
                onFailure = {
                    Failure(
                        CryptoResult.EncodingError(it)
                    )
                }
            )
        }
    }
}
