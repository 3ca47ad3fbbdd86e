/*
 * Keeps a single Moment in a DataStoreRow and exposes it as a StateFlow. The nested StoreFetcher
 * turns a Moment into encrypted JSON text and turns that text back into a Moment. On construction,
 * a run block takes a JSON converter, a MessageResolver, a scope and a service client from
 * KoinComponentHolder and passes them, together with the StoreFetcher, to DataStoreRow.
 * StoreFetcher reports encoding failures and the resolver's failure results as CryptoResult values
 * instead of throwing them.
 */
package data.store

import json.JsonConverter
import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.entities.Moment
import crypto.CryptoResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver

class FlowRepositoryImpl(
    context: Context,
) :
    FlowRepository {

    /**
     * Built once per instance, so every getFlow and save call goes through the same DataStoreRow.
     */
    val store: DataStoreRow<Moment> = run {
        val dataStore =
            i_2.g(
                context,
                "cfyvgubhjn",
            )
        // A fresh KoinComponentHolder supplies the converter, resolver, scope and service client
        // used below.
        val rStore = KoinComponentHolder()
        val jsonConverter = rStore.getProvider()
        val messageResolverClient = rStore.getNetwork()

        val source =
            StoreFetcher(
                messageResolverClient = messageResolverClient,
                jsonConverter = jsonConverter,
            )

        DataStoreRow(
            "ftgvbh",
            rStore.getScope(),
            dataStore,
            rStore.getServiceClient(),
            source,
        )
    }
    /**
     * Read once at construction; getFlow always returns this same StateFlow instance.
     */
    private val flow: StateFlow<Moment?> = store.state

    override fun getFlow(): StateFlow<Moment?> = flow

    private class StoreFetcher(
        private val messageResolverClient: MessageResolver,
        private val jsonConverter: JsonConverter,
    ) : DataStoreRowSource<Moment> {

        // Serializes the moment to JSON, then encrypts the JSON text.
        override fun readValue(value: Moment): Result<CryptoResult, String> {
            // Any Throwable from encoding is caught here, so a serialization error comes back as a
            // Failure and is not thrown.
            val serialized: Result<Throwable, String> =
                try {
                    Success(jsonConverter.encodeToString(value))
                } catch (cause: Throwable) {
                    Failure(cause)
                }

            // Maps the Throwable into CryptoResult.EncodingError so that both steps share one
            // error type.
            val encoded: Result<CryptoResult, String> =
                when (serialized) {
                    is Success -> Success(serialized.value)

                    is Failure -> Failure(CryptoResult.EncodingError(serialized.value))
                }

            // Encryption is attempted only when encoding succeeded; a failed encrypt result is
            // wrapped as CryptoResult.CryptoError.
            return when (encoded) {
                is Failure -> encoded

                is Success ->
                    when (val encryptResult = messageResolverClient.encrypt(encoded.value)) {
                        is Success -> Success(encryptResult.value)

                        is Failure -> Failure(CryptoResult.CryptoError(encryptResult.value))
                    }
            }
        }

        // Decrypts the stored text, then parses the JSON back into a moment.
        override fun readKey(key: String): Result<CryptoResult, Moment?> {
            // Empty input returns Success(null) without calling decrypt.
            if (key.isEmpty()) return Success(null)

            // Errors from the resolver become CryptoError, which keeps them distinct from the
            // EncodingError produced by JSON parsing.
            val decrypted: Result<CryptoResult, String> =
                when (val decryptResult = messageResolverClient.decrypt(key)) {
                    is Success -> Success(decryptResult.value)

                    is Failure -> Failure(CryptoResult.CryptoError(decryptResult.value))
                }

            return when (decrypted) {
                is Failure -> decrypted

                is Success -> {
                    // Parsing runs only on successfully decrypted text, and any exception it
                    // throws is captured as a Failure.
                    val decoded: Result<Throwable, Moment> =
                        try {
                            Success(jsonConverter.decodeFromString<Moment>(decrypted.value))
                        } catch (cause: Throwable) {
                            Failure(cause)
                        }

                    when (decoded) {
                        is Success -> Success(decoded.value)

                        is Failure -> Failure(CryptoResult.EncodingError(decoded.value))
                    }
                }
            }
        }
    }

    /**
     * Delegates to the row's set; the new value is observed through the same flow returned by
     * getFlow.
     */
    override suspend fun save(moment: Moment) {
        store.set(moment)
    }
}
