/*
 * Keeps one string value in a preferences DataStore, through a DataStoreRow stored under a fixed
 * key name. The row's collaborators (JSON converter, message resolver, scope and logger) come from
 * KoinComponentHolder when the store is built. StringCodec does the conversion: readValue
 * JSON-encodes then encrypts, and readKey decrypts then JSON-decodes. Neither method throws;
 * failures come back as CryptoResult EncodingError or CryptoError. put and getAll go through the
 * row, while clearAll clears the whole DataStore.
 */
package app.secure

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.asFailure
import app.common.util.asSuccess
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.datastores.clear
import app.di11.KoinComponentHolder
import json.JsonConverter
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import crypto.CryptoResult
import messages.MessageResolver

class EncryptedStore(context: Context) : SecureStore {
    /**
     * Shared by the row and by clearAll; clearing it removes every key in it, not just the row's.
     */
    private val database: DataStore<Preferences> = i_2.g(context, "poipoiertez")

    /**
     * Assigned once in init, because building it needs collaborators taken from the component
     * holder.
     */
    private val repository: DataStoreRow<String>

    init {
        val components = KoinComponentHolder()
        val converter = components.getProvider()
        val messageResolver = components.getNetwork()
        // Must be built before the row, which takes it as its serializer.
        val source = StringCodec(messageResolver, converter)
        val scope = components.getScope()
        val logger = components.getServiceClient()
        repository = DataStoreRow(
            keyName = "sfezeyyuuh",
            scope = scope,
            store = database,
            logger = logger,
            serializer = source
        )
    }

    override suspend fun clearAll() {
        database.clear()
    }

    override suspend fun put(value: String): Any {
        // Passes on whatever the row's set returns, typed only as Any.
        return repository.set(value)
    }

    override suspend fun getAll(): String? {
        return repository.get()
    }

    /**
     * Holds no state apart from its two collaborators, so the same instance can serve every read
     * and write.
     */
    private class StringCodec(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) : DataStoreRowSource<String> {
        // Plain value -> JSON encode -> encrypt
        override fun readValue(key: String): Result<CryptoResult, String> {
            // A JSON encode failure becomes EncodingError, while an encryption failure below
            // becomes CryptoError.
            val decodedValue = try {
                // Any Throwable from encoding is caught here and returned as a Failure rather than
                // thrown.
                Success(jsonConverter.encode<String>(key))
            } catch (e: Throwable) {
                Failure(e)
            }
            // Example: encoding succeeds but encrypt returns Failure, so the result is a
            // CryptoError failure, and no ciphertext is produced.
            return when (decodedValue) {
                is Failure -> CryptoResult.EncodingError(decodedValue.value).asFailure()
                is Success -> when (val decryptedMessage = messageResolver.encrypt(decodedValue.value)) {
                    is Failure -> CryptoResult.CryptoError(decryptedMessage.value).asFailure()
                    is Success -> decryptedMessage.value.asSuccess()
                }
            }
        }

        // Stored value -> decrypt -> JSON decode; an empty stored value reads as null
        override fun readKey(key: String): Result<CryptoResult, String?> {
            // An empty stored value is neither decrypted nor decoded, and null is read instead.
            if (key.isEmpty()) {
                // Typed as String? so that the empty case can succeed with null.
                return Success<String?>(null)
            }
            // If decryption fails, the decoder is never called and the result is a CryptoError.
            return when (val encryptedMessage = messageResolver.decrypt(key)) {
                is Failure -> CryptoResult.CryptoError(encryptedMessage.value).asFailure()
                is Success -> try {
                    // Decoding runs after decryption, so a decoder exception maps to
                    // EncodingError, not CryptoError.
                    Success<String?>(jsonConverter.decode<String>(encryptedMessage.value))
                } catch (e: Throwable) {
                    // Any Throwable from the decoder is wrapped instead of rethrown, so callers
                    // always get a Result.
                    CryptoResult.EncodingError(e).asFailure()
                }
            }
        }
    }
}
