/*
 * Persists one nullable User in a DataStoreRow. On write the User is encoded to JSON and passed
 * through the cipher's fromTitleText. On read the text goes through fromBodyText and then JSON
 * decoding. The row is built once in client, every method forwards to it, and textFlow exposes its
 * state.
 */
package rf

import android.content.Context
import androidx.emoji2.text.i_2
import evraro.app.entities.User
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import crypto.CryptoResult
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.Update

internal class TextStoreImpl(
    appContext: Context
) : TextStore {

    /**
     * Evaluated once, at construction, so every method and textFlow share this single row and its
     * coroutine scope.
     */
    private val client = run {
        val text = i_2.g(appContext, "gfdsg")
        val dependencies = KoinComponentHolder()
        val provider = dependencies.provider
        val cipher = dependencies.cipher
        val dataStoreRowSource = object : DataStoreRowSource<User> {
            // Encodes the value to JSON, then passes the JSON through fromTitleText
            override fun readValue(text: User): Result<CryptoResult, String> {
                // Any Throwable thrown while encoding is caught, not only serialization errors,
                // and it is reported as SerializationError.
                val encoded: Result<Throwable, String> = try {
                    Success(provider.encodeToString(text))
                } catch (e: Throwable) {
                    Failure(e)
                }
                val result: Result<CryptoResult, String> = when (encoded) {
                    is Success -> Success(encoded.value)
                    is Failure -> Failure(CryptoResult.SerializationError(encoded.error))
                }
                // A failed encoding returns straight away, so the cipher only ever sees JSON that
                // was produced successfully.
                return when (result) {
                    is Failure -> result
                    is Success -> when (val converted = cipher.fromTitleText(result.value)) {
                        is Success -> Success(converted.value)
                        is Failure -> Failure(CryptoResult.CipherError(converted.error))
                    }
                }
            }

            // An empty stored text means no value; otherwise fromBodyText, then JSON decoding
            override fun readKey(text: String): Result<CryptoResult, User?> {
                if (text.isEmpty()) return Success(null)
                // Cipher failures are wrapped as CipherError, so callers can tell them apart from
                // JSON decoding failures, which become SerializationError.
                val result: Result<CryptoResult, String> = when (val converted = cipher.fromBodyText(text)) {
                    is Success -> Success(converted.value)
                    is Failure -> Failure(CryptoResult.CipherError(converted.error))
                }
                return when (result) {
                    is Failure -> result
                    is Success -> {
                        val decoded: Result<Throwable, User> = try {
                            // Any exception from decoding is caught below and turned into a
                            // Failure instead of propagating out of readKey.
                            Success(provider.decodeFromString<User>(result.value))
                        } catch (e: Throwable) {
                            Failure(e)
                        }
                        when (decoded) {
                            is Success -> Success(decoded.value)
                            is Failure -> Failure(CryptoResult.SerializationError(decoded.error))
                        }
                    }
                }
            }
        }
        DataStoreRow(
            base64FileName = "ihgfd",
            coroutineScope = dependencies.scope,
            text = text,
            messageResolver = dependencies.serviceClient,
            dataStoreRowSource = dataStoreRowSource
        )
    }

    /**
     * Writes null through the row in place of a User.
     */
    override suspend fun save() {
        client.writeValue(null)
    }

    /**
     * Hands the Update straight to the row, which decides how it is applied.
     */
    override suspend fun update(dateText: Update<User>) {
        client.writeUpdate(dateText)
    }

    /**
     * The block receives the current value, possibly null, and must return a non-null User, so
     * this path can never clear the value.
     */
    override suspend fun fetch(block: (User?) -> User) {
        client.update(block)
    }

    override suspend fun load(User: User) {
        client.writeValue(User)
    }

    /**
     * Mirrors the row's state, so collectors always see the latest User, or null.
     */
    override val textFlow = client.state
}
