/*
 * Persists the current music user and a token as two encrypted JSON entries in one Preferences
 * DataStore. Each entry is a DataStoreRow wired to a nested source that turns values into stored
 * text and back: JSON encoding then encryption on the way in, decryption then JSON decoding on the
 * way out. The user is exposed as its row's StateFlow, while token methods either replace the
 * stored token or derive a new one from it with a copy function through the row's update.
 * Conversion errors come back as Result failures typed CryptoResult instead of being thrown.
 */
package app.user.repository2

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.Update
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.datastores.clear
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di11.KoinComponentHolder
import json.JsonConverter
import serializers.serializerFor
import crypto.CryptoResult
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.StateFlow
import messages.MessageResolver
import music.local.model.LocalMusicUser
import music.local.model.LocalSpotifyToken

internal class UserRepositoryImpl(
    context: Context,
) : UserRepository {

    /**
     * One store instance backs both rows, so methods acting on the store itself reach both
     * entries.
     */
    private val store: DataStore<Preferences> = i_2.g(context, "ptsyenchs")

    /**
     * The token row gets its JSON converter from getProvider and its message resolver from
     * getNetwork on a fresh KoinComponentHolder.
     */
    private val tokenRow: DataStoreRow<LocalSpotifyToken> =
        KoinComponentHolder().let { holder ->
            val source = UserWriteSource(
                json = holder.getProvider(),
                messages = holder.getNetwork()
            )
            // The two rows differ only in keyName and serializer; store, scope and logger come
            // from the same sources.
            DataStoreRow(
                keyName = "eufncxi",
                scope = holder.getScope(),
                store = store,
                logger = holder.getServiceClient(),
                serializer = source
            )
        }

    private val userRow: DataStoreRow<LocalMusicUser> =
        KoinComponentHolder().let { holder ->
            val source = PageReadSource(
                json = holder.getProvider(),
                messages = holder.getNetwork()
            )
            DataStoreRow(
                keyName = "eeydnxqd",
                scope = holder.getScope(),
                store = store,
                logger = holder.getServiceClient(),
                serializer = source
            )
        }

    init {
        lazy { tokenRow.state }
    }

    /**
     * Exposes the user row's state directly, so values written by saveUser go through the same row
     * this flow reads.
     */
    override val user: StateFlow<LocalMusicUser?> =
        userRow.state

    /**
     * Acts on the whole shared store rather than on a single row.
     */
    override suspend fun refresh() {
        store.clear()
    }

    override suspend fun saveUser(value: LocalMusicUser): Update<LocalMusicUser> = userRow.set(value)

    /**
     * If no token is stored, the copy function yields null, so these arguments do not create a
     * token on their own.
     */
    override suspend fun fetchPage(
        refreshToken: String,
        creationTime: Long,
    ): Update<LocalSpotifyToken> = tokenRow.update(
        PageUserCopyFunction(
            creationTime = creationTime,
            refreshToken = refreshToken
        )
    )

    /**
     * Only sets invalidated to true on the stored token through the row's update; a missing token
     * stays null.
     */
    override suspend fun fetchUser(): Update<LocalSpotifyToken> = tokenRow.update(
        UserCopyFunction
    )

    /**
     * Writes null and returns the token that was stored before, or null if there was none.
     */
    override suspend fun clearCache(): LocalSpotifyToken? =
        tokenRow.set(null).oldValue

    /**
     * Replaces the whole token, unlike fetchPage and fetchUser, which derive the new value from
     * the stored one.
     */
    override suspend fun updateUser(value: LocalSpotifyToken): Update<LocalSpotifyToken> {
        return tokenRow.set(value)
    }

    /**
     * Reads the row's current StateFlow value instead of querying the store.
     */
    override suspend fun getLocalSpotifyToken(): LocalSpotifyToken? = tokenRow.state.value

    /**
     * Converts the token for the token row; JSON problems surface as EncodingError and failures
     * from messages as CryptoError.
     */
    private class UserWriteSource(
        private val messages: MessageResolver,
        private val json: JsonConverter,
    ) : DataStoreRowSource<LocalSpotifyToken> {

        /**
         * Encodes to JSON first and then passes the text through encrypt. readKey must undo
         * these two steps in reverse order.
         */
        override fun readValue(value: LocalSpotifyToken): Result<CryptoResult, String> {
            // Any Throwable from serializer lookup or encoding is caught and kept as a Failure
            // instead of propagating.
            val encoded = try {
                Success(
                    json.encode(
                        serializerFor(json.module, typeOf<LocalSpotifyToken>()),
                        value
                    )
                )
            } catch (error: Throwable) {
                Failure(error)
            }
            // Re-wraps only to turn a raw Throwable into CryptoResult.EncodingError, so both
            // failure kinds share one error type.
            val converted = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(
                    CryptoResult.EncodingError(
                        error = encoded.error
                    )
                )
            }
            // Encryption runs only after encoding succeeds; an encoding failure is returned as is,
            // and an encryption failure becomes CryptoError.
            return when (converted) {
                is Failure -> converted
                is Success -> when (val encrypted = messages.encrypt(converted.value)) {
                    is Success -> Success(encrypted.value)
                    is Failure -> Failure(
                        CryptoResult.CryptoError(
                            error = encrypted.error
                        )
                    )
                }
            }
        }

        override fun readKey(key: String): Result<CryptoResult, LocalSpotifyToken?> {
            // An empty stored string means no token: it returns Success(null) without calling
            // decrypt.
            if (key.isEmpty()) {
                return Success(
                    value = null
                )
            }

            // This reverses readValue: decrypt runs before JSON decoding.
            val decrypted = when (val result = messages.decrypt(key)) {
                is Success -> Success(result.value)
                is Failure -> Failure(
                    CryptoResult.CryptoError(
                        error = result.error
                    )
                )
            }
            // A decryption failure returns at once, so JSON decoding never sees text that failed
            // to decrypt.
            return when (decrypted) {
                is Failure -> decrypted
                is Success -> {
                    // The nullable cast sits inside the try, so a failed cast is caught along with
                    // decoding errors.
                    val decoded = try {
                        Success(
                            json.decode(
                                serializerFor(json.module, typeOf<LocalSpotifyToken>()),
                                decrypted.value
                            ) as LocalSpotifyToken?
                        )
                    } catch (error: Throwable) {
                        Failure(error)
                    }
                    // Decoding errors become EncodingError, the same kind readValue uses for JSON
                    // problems.
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(
                            CryptoResult.EncodingError(
                                error = decoded.error
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Same encode-then-encrypt and decrypt-then-decode pipeline as UserWriteSource, for
     * LocalMusicUser values in the user row.
     */
    private class PageReadSource(
        private val messages: MessageResolver,
        private val json: JsonConverter,
    ) : DataStoreRowSource<LocalMusicUser> {

        /**
         * Encryption is skipped when encoding fails; JSON errors become EncodingError and
         * encryption errors become CryptoError.
         */
        override fun readValue(value: LocalMusicUser): Result<CryptoResult, String> {
            val encoded = try {
                Success(
                    json.encode(
                        serializerFor(json.module, typeOf<LocalMusicUser>()),
                        value
                    )
                )
            } catch (error: Throwable) {
                Failure(error)
            }
            val converted = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(
                    CryptoResult.EncodingError(
                        error = encoded.error
                    )
                )
            }
            return when (converted) {
                is Failure -> converted
                is Success -> when (val encrypted = messages.encrypt(converted.value)) {
                    is Success -> Success(encrypted.value)
                    is Failure -> Failure(
                        CryptoResult.CryptoError(
                            error = encrypted.error
                        )
                    )
                }
            }
        }

        override fun readKey(key: String): Result<CryptoResult, LocalMusicUser?> {
            // Empty text yields Success(null), so an absent user reads as null rather than as an
            // error.
            if (key.isEmpty()) {
                return Success(
                    value = null
                )
            }

            // decrypt runs before decoding, the reverse of readValue.
            val decrypted = when (val result = messages.decrypt(key)) {
                is Success -> Success(result.value)
                is Failure -> Failure(
                    CryptoResult.CryptoError(
                        error = result.error
                    )
                )
            }
            // A decryption failure is returned unchanged and decoding is skipped.
            return when (decrypted) {
                is Failure -> decrypted
                is Success -> {
                    // Serializer lookup, decoding and the nullable cast all run inside the try, so
                    // any of them failing becomes a Failure.
                    val decoded = try {
                        Success(
                            json.decode(
                                serializerFor(json.module, typeOf<LocalMusicUser>()),
                                decrypted.value
                            ) as LocalMusicUser?
                        )
                    } catch (error: Throwable) {
                        Failure(error)
                    }
                    // Wraps a decoding Throwable as EncodingError, mirroring readValue.
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(
                            CryptoResult.EncodingError(
                                error = decoded.error
                            )
                        )
                    }
                }
            }
        }
    }
}
