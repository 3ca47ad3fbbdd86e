/*
 * Stores the seen post ids as a single encrypted JSON row and exposes them as a non-null flow. The
 * init block builds the row from dependencies fetched through KoinComponentHolder and a
 * SeenPostsConverter. The converter turns a set into JSON and then into encrypted text, and
 * reverses those steps when reading. saveSeenPosts overwrites the row through SetSupplier and
 * refresh passes null. Observers read store.state through SeenPostsFlow, which replaces null with
 * an empty set.
 */
package app.posts.local

import android.content.Context
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import crypto.CryptoResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import messages.MessageResolver
import json.JsonConverter

/**
 * Persists the ids of the posts the user has seen in a DataStore.
 */
class SeenPostsLocalDataSourceImpl(
    context: Context
) : SeenPostsDataSource {
    /**
     * Single row holding the whole set; every read and write goes through SeenPostsConverter.
     */
    private val store: DataStoreRow<Set<String>>

    init {
        val dataStore = androidx.emoji2.text.i_2.g(context, "flakndakjn")
        val holder = KoinComponentHolder()
        val jsonConverter = holder.getProvider()
        val messageResolver = holder.getNetwork()
        // The converter needs both collaborators: the resolver for encrypt and decrypt, and the
        // JSON converter for encoding the set.
        val converter = SeenPostsConverter(
            messageResolver = messageResolver,
            jsonConverter = jsonConverter
        )
        store = DataStoreRow(
            keyName = "dnindzoo,",
            scope = holder.getScope(),
            store = dataStore,
            logger = holder.getServiceClient(),
            serializer = converter
        )
    }

    /**
     * Declared after the init block because Kotlin runs initializers in declaration order; placed
     * above it, store would not yet be assigned.
     */
    private val seenPostsFlow = SeenPostsFlow(store.state)

    override suspend fun refresh() {
        // Null is handed to the row; if the state becomes null, SeenPostsFlow shows observers an
        // empty set.
        store.set(null)
    }

    override suspend fun saveSeenPosts(ids: LinkedHashSet<String>) {
        // SetSupplier ignores the value it receives, so the stored set becomes exactly ids, not a
        // union with earlier ids.
        store.update(SetSupplier(ids))
    }

    override fun observeSeenPosts(): Flow<Set<String>> = seenPostsFlow

    class SeenPostsConverter(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) : DataStoreRowSource<Set<String>> {
        /**
         * The set is turned into JSON and then passed through encrypt. JSON errors become
         * EncodingError, and resolver errors become CryptoError.
         */
        override fun readValue(value: Set<String>): Result<CryptoResult, String> {
            val json: Result<Throwable, String> = try {
                Success(
                    jsonConverter.toJson<Set<String>>(
                        value
                    )
                )
            } catch (e: Throwable) {
                Failure(e)
            }
            // This step only re-wraps the JSON result, so a Success passes through unchanged and
            // only the error type changes.
            val encrypted: Result<CryptoResult, String> = when (json) {
                is Success -> Success(json.value)
                is Failure -> Failure(CryptoResult.EncodingError(json.value))
            }

            return when (encrypted) {
                is Failure -> Failure(encrypted.value)
                is Success -> when (val resolved = messageResolver.encrypt(encrypted.value)) {
                    is Success -> Success(resolved.value)
                    is Failure -> Failure(CryptoResult.CryptoError(resolved.value))
                }
            }
        }

        override fun readKey(auth: String): Result<CryptoResult, Set<String>?> {
            // An empty stored string counts as no value rather than as a decrypt failure.
            if (auth.isEmpty()) return Success(null)

            // This is the reverse of readValue: decrypt runs first, then JSON decoding.
            val plaintext: Result<CryptoResult, String> = when (val resolved = messageResolver.decrypt(auth)) {
                is Success -> Success(resolved.value)
                is Failure -> Failure(CryptoResult.CryptoError(resolved.value))
            }

            // A decrypt failure returns at once, so fromJson is reached only with decrypted
            // plaintext.
            return when (plaintext) {
                is Failure -> Failure(plaintext.value)
                is Success -> {
                    val decoded: Result<Throwable, Set<String>> = try {
                        Success(
                            jsonConverter.fromJson<Set<String>>(
                                plaintext.value
                            )
                        )
                    } catch (e: Throwable) {
                        // A malformed payload is reported as EncodingError and is never
                        // thrown.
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

    /**
     * Collection of a StateFlow never completes, so collect keeps suspending until its coroutine
     * is cancelled.
     */
    class SeenPostsFlow(
        private val state: StateFlow<Set<String>?>
    ) : Flow<Set<String>> {

        override suspend fun collect(collector: FlowCollector<Set<String>>) {
            state.collect(object : FlowCollector<Set<String>?> {
                override suspend fun emit(value: Set<String>?) {
                    collector.emit(value.orEmpty())
                }
            })
        }
    }
}
