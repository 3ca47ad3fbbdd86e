/*
 * Keeps three values for push notifications: per-post comments, per-post senders and a set of
 * strings, each in its own row of one shared preference store. The constructor builds three
 * DataStoreRow objects that differ only in row key, value type and adapter; the three public
 * suspend functions each read one row and turn a missing value into an empty collection. Each
 * adapter writes a value by encoding it to JSON and then calling encrypt on the resolver. It reads
 * a value by calling decrypt and then decoding the JSON, and maps failures at each stage to a
 * CryptoResult.
 */
package app.notification

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import crypto.CryptoResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import messages.MessageResolver
import notification.model.CommentNotifInfo
import notification.model.PostsWithComments
import notification.model.PostsWithRealmojis

class PushLocalDataSource(context: Context) {
    /**
     * Row read by commentsOf; its adapter is DataAdapter.
     */
    val dataStore: DataStoreRow<PostsWithComments>
    val emojiStore: DataStoreRow<PostsWithRealmojis>
    /**
     * Row read by lateNames; it holds a bare string set with no per-post keying.
     */
    val namesStore: DataStoreRow<Set<String>>

    init {
        // All three rows are given this same storePrefs object and are told apart only by their
        // key strings, so those keys must stay distinct or the rows would overwrite each other.
        val storePrefs = i_2.g(context, "pmolik")
        // Each row gets its own holder and takes from it the Json converter and resolver for its
        // adapter, plus the scope and service client passed to DataStoreRow.
        val holder = KoinComponentHolder()
        val jsonConverter = holder.getProvider().json
        val messageResolver = holder.getNetwork()
        val dataAdapter = DataAdapter(messageResolver, jsonConverter)
        val coroutineScope = holder.getScope()
        val rumClient = holder.getServiceClient()
        dataStore = DataStoreRow("pmolikuj", coroutineScope, storePrefs, rumClient, dataAdapter)
        val holder2 = KoinComponentHolder()
        val jsonConverter2 = holder2.getProvider().json
        val messageResolver2 = holder2.getNetwork()
        val stringSetAdapter = StringSetAdapter(messageResolver2, jsonConverter2)
        val coroutineScope2 = holder2.getScope()
        val rumClient2 = holder2.getServiceClient()
        namesStore = DataStoreRow("pmolikujpo", coroutineScope2, storePrefs, rumClient2, stringSetAdapter)
        val holder3 = KoinComponentHolder()
        val jsonConverter3 = holder3.getProvider().json
        val messageResolver3 = holder3.getNetwork()
        val emojiAdapter = EmojiAdapter(messageResolver3, jsonConverter3)
        val coroutineScope3 = holder3.getScope()
        val rumClient3 = holder3.getServiceClient()
        emojiStore = DataStoreRow("pmoliikb", coroutineScope3, storePrefs, rumClient3, emojiAdapter)
    }

    /**
     * A null from get, a missing postId entry or a null comments field all end the safe-call chain
     * and give an empty list; for example, an unknown postId returns emptyList().
     */
    suspend fun commentsOf(postId: String): List<CommentNotifInfo> {
        val commentsMap = dataStore.get()
        val comments = commentsMap?.comments?.get(postId)?.comments
        return comments ?: emptyList()
    }

    suspend fun lateNames(): Set<String> {
        // Returns the stored set unchanged, or an empty set when get yields null.
        val strings = namesStore.get()
        return strings ?: emptySet()
    }

    /**
     * Returns an empty set when no value is stored or when getSenders gives null for this postId.
     */
    suspend fun realMojisNames(postId: String): Set<String> {
        val mojis = emojiStore.get()
        val senders = mojis?.getSenders(postId)
        return senders ?: emptySet()
    }

    /** Stores [PostsWithComments] as JSON passed through [messageResolver]. */
    class DataAdapter(
        val messageResolver: MessageResolver,
        val jsonConverter: Json,
    ) : DataStoreRowSource<PostsWithComments> {

        /**
         * Despite its name, this builds the string to store: JSON first, then encrypt.
         * Serializer errors become EncodingError and resolver errors become CryptoError, so
         * callers can tell which stage failed. The first failure short-circuits the rest.
         */
        override fun readValue(obj: PostsWithComments): Result<CryptoResult, String> {
            // The catch is on Throwable, so any error the serializer throws becomes a Failure
            // value and never escapes readValue.
            val encoded: Result<Throwable, String> = try {
                Success(jsonConverter.encodeToString(obj))
            } catch (throwable: Throwable) {
                Failure(throwable)
            }
            // Widens the error type from Throwable to CryptoResult so this stage and the encrypt
            // stage share one Result type.
            val resultTransform: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.value))
            }
            // A Failure from encoding is returned as it is, so encrypt runs only on JSON that was
            // produced successfully.
            return when (resultTransform) {
                is Failure -> resultTransform
                is Success -> when (val result = messageResolver.encrypt(resultTransform.value)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure(CryptoResult.CryptoError(result.value))
                }
            }
        }

        override fun readKey(str: String): Result<CryptoResult, PostsWithComments?> {
            // An empty stored string means "no value". It returns Success(null) before decrypt
            // runs, so an empty row never reaches the resolver or the JSON parser.
            if (str.isEmpty()) {
                return Success(null)
            }
            // The steps run in reverse of readValue: decrypt must come before JSON decoding,
            // because the stored string is encrypt output, not raw JSON.
            val resultTransform: Result<CryptoResult, String> = when (val result = messageResolver.decrypt(str)) {
                is Success -> Success(result.value)
                is Failure -> Failure(CryptoResult.CryptoError(result.value))
            }
            // The JSON stage runs only after decrypt succeeds; a decrypt Failure is returned as it
            // is, already wrapped as CryptoError.
            return when (resultTransform) {
                is Failure -> resultTransform
                is Success -> {
                    // A parse failure on decrypted text is reported as EncodingError, the same
                    // kind readValue uses for a serializer failure, so callers see the same error
                    // kind for either direction.
                    val decoded: Result<Throwable, PostsWithComments> = try {
                        Success(jsonConverter.decodeFromString<PostsWithComments>(resultTransform.value))
                    } catch (throwable: Throwable) {
                        Failure(throwable)
                    }
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(CryptoResult.EncodingError(decoded.value))
                    }
                }
            }
        }
    }

    /** Stores a set of strings as JSON passed through [messageResolver]. */
    class StringSetAdapter(
        val messageResolver: MessageResolver,
        val jsonConverter: Json,
    ) : DataStoreRowSource<Set<String>> {

        /**
         * Same two stages as DataAdapter.readValue: JSON, then encrypt, with the same error
         * mapping.
         */
        override fun readValue(obj: Set<String>): Result<CryptoResult, String> {
            // For a set such as setOf("a", "b"), this produces the JSON array ["a","b"], which is
            // then encrypted.
            val encoded: Result<Throwable, String> = try {
                Success(jsonConverter.encodeToString(obj))
            } catch (throwable: Throwable) {
                Failure(throwable)
            }
            val resultTransform: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.value))
            }
            return when (resultTransform) {
                is Failure -> resultTransform
                is Success -> when (val result = messageResolver.encrypt(resultTransform.value)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure(CryptoResult.CryptoError(result.value))
                }
            }
        }

        /**
         * Same order as DataAdapter.readKey: an empty string gives Success(null), then decrypt
         * runs, then JSON decoding.
         */
        override fun readKey(str: String): Result<CryptoResult, Set<String>?> {
            if (str.isEmpty()) {
                return Success(null)
            }
            val resultTransform: Result<CryptoResult, String> = when (val result = messageResolver.decrypt(str)) {
                is Success -> Success(result.value)
                is Failure -> Failure(CryptoResult.CryptoError(result.value))
            }
            // Decrypt failures pass through unchanged; JSON runs only on decrypted text.
            return when (resultTransform) {
                is Failure -> resultTransform
                is Success -> {
                    val decoded: Result<Throwable, Set<String>> = try {
                        // Expects a JSON array. Repeated entries in the array collapse into one
                        // set element, so the set read back can be smaller than the array stored.
                        Success(jsonConverter.decodeFromString<Set<String>>(resultTransform.value))
                    } catch (throwable: Throwable) {
                        Failure(throwable)
                    }
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(CryptoResult.EncodingError(decoded.value))
                    }
                }
            }
        }
    }

    /** Stores [PostsWithRealmojis] as JSON passed through [messageResolver]. */
    class EmojiAdapter(
        val messageResolver: MessageResolver,
        val jsonConverter: Json,
    ) : DataStoreRowSource<PostsWithRealmojis> {

        /**
         * Same two stages as DataAdapter.readValue: JSON, then encrypt, with the same error
         * mapping.
         */
        override fun readValue(obj: PostsWithRealmojis): Result<CryptoResult, String> {
            // Same JSON-then-encrypt order, with the same EncodingError and CryptoError mapping as
            // DataAdapter.readValue.
            val encoded: Result<Throwable, String> = try {
                Success(jsonConverter.encodeToString(obj))
            } catch (throwable: Throwable) {
                Failure(throwable)
            }
            val resultTransform: Result<CryptoResult, String> = when (encoded) {
                is Success -> Success(encoded.value)
                is Failure -> Failure(CryptoResult.EncodingError(encoded.value))
            }
            return when (resultTransform) {
                is Failure -> resultTransform
                is Success -> when (val result = messageResolver.encrypt(resultTransform.value)) {
                    is Success -> Success(result.value)
                    is Failure -> Failure(CryptoResult.CryptoError(result.value))
                }
            }
        }

        /**
         * An empty stored string gives Success(null) before decrypt runs. realMojisNames reads
         * null from this row as an empty set, so a read that gives Success(null) yields an empty
         * set there.
         */
        override fun readKey(str: String): Result<CryptoResult, PostsWithRealmojis?> {
            if (str.isEmpty()) {
                return Success(null)
            }
            // Decrypt must come first because the stored row holds encrypt output, not raw JSON.
            val resultTransform: Result<CryptoResult, String> = when (val result = messageResolver.decrypt(str)) {
                is Success -> Success(result.value)
                is Failure -> Failure(CryptoResult.CryptoError(result.value))
            }
            return when (resultTransform) {
                is Failure -> resultTransform
                is Success -> {
                    val decoded: Result<Throwable, PostsWithRealmojis> = try {
                        // Decoding into PostsWithRealmojis fails with EncodingError if the
                        // decrypted text does not match that type's serialized shape.
                        Success(jsonConverter.decodeFromString<PostsWithRealmojis>(resultTransform.value))
                    } catch (throwable: Throwable) {
                        Failure(throwable)
                    }
                    when (decoded) {
                        is Success -> Success(decoded.value)
                        is Failure -> Failure(CryptoResult.EncodingError(decoded.value))
                    }
                }
            }
        }
    }
}
