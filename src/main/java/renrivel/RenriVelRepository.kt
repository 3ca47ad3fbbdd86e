/*
 * Builds a posts stream from two encrypted rows kept in one key-value store. Each row is a
 * DataStoreRow whose codec turns a value into an encrypted JSON string, and turns such a string
 * back into a value. Nothing is emitted until the main row holds a value. That value is paired
 * with the optional realmoji row, and PostsFlow maps each pair into PostUpload.WithData by
 * attaching realmojis to posts by id. The result is shared as a StateFlow that starts as
 * PostUpload.Idle.
 */
package renrivel

import android.content.Context
import crypto.CryptoResult
import androidx.emoji2.text.i_2
import app.common.util.Result
import app.common.util.Success
import app.common.util.combineTwo
import app.common.util.runCatching
import app.common.util.stateInWhileSubscribed
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.injection2.DispatcherProvider
import app.entities.UserPosts
import json.JsonConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import messages.MessageResolver
import renrivel.model.SpecialRowRealmojis
import renrivel.model.SpecialRowValue
import app.post.PostUpload
import coroutines.CoroutineHelper
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.flowOn

/**
 * All wiring happens in init, so constructing an instance sets up both rows and the shared stream;
 * context is used only to open the store.
 */
internal class RenriVelRepository(
    context: Context,
    scope: CoroutineScope,
    dispatcherProvider: DispatcherProvider,
) : RenriVelSource {

    /**
     * Assigned in init rather than inline because it depends on the stores built there.
     */
    override val observeAccount: StateFlow<PostUpload>

    init {
        // Both rows below share this one store and are told apart only by their keyName.
        val keyValue =
            i_2.g(context, "xpameywna")

        // Each row gets its own KoinComponentHolder, which supplies its scope, its logger and the
        // message resolver and JSON converter for its codec.
        val renriVelDependencies = KoinComponentHolder()
        // Holds the main value: the posts and the next field, read and written through
        // RenriVelCodec.
        val renriVelStore =
            DataStoreRow(
                keyName = "apmsucnr",
                scope = renriVelDependencies.getScope(),
                store = keyValue,
                logger = renriVelDependencies.getServiceClient(),
                serializer = RenriVelCodec(
                    messageResolver = renriVelDependencies.getNetwork(),
                    jsonConverter = renriVelDependencies.getProvider()
                )
            )
        val realmojisDependencies = KoinComponentHolder()
        // Holds the realmoji data that is later looked up by post id, read and written through
        // AccountCodec.
        val accountRealmojisStore =
            DataStoreRow(
                keyName = "csclxpax",
                scope = realmojisDependencies.getScope(),
                store = keyValue,
                logger = realmojisDependencies.getServiceClient(),
                serializer = AccountCodec(
                    messageResolver = realmojisDependencies.getNetwork(),
                    jsonConverter = realmojisDependencies.getProvider()
                )
            )

        // filterNotNull holds back pairs until a main value is stored, while a null realmoji row
        // is passed on and later treated as an empty map.
        val renriVelFlow =
            combineTwo(
                renriVelStore.state.filterNotNull(),
                accountRealmojisStore.state
            )

        // The mapping runs on dispatcherProvider.io, and subscribers see PostUpload.Idle until the
        // first mapped value arrives.
        observeAccount = PostsFlow(
                upstream = renriVelFlow,
                repository = this
            ).flowOn(dispatcherProvider.io)
            .stateInWhileSubscribed(
                scope,
                PostUpload.Idle
            )

        // Derives the main row's next field, or null when no row is stored, as a separate state in
        // the same scope.
        AccountIdFlow(
                upstream = renriVelStore.state
            ).flowOn(dispatcherProvider.io)
            .stateInWhileSubscribed(
                scope,
                null
            )
    }

    /**
     * A hand-written Flow that hands every upstream pair to a PostsMapper, which converts it and
     * emits into the downstream collector.
     */
    internal class PostsFlow(
        private val upstream: Flow<Pair<SpecialRowValue, SpecialRowRealmojis?>>,
        private val repository: RenriVelRepository
    ) : Flow<PostUpload.WithData> {

        override suspend fun collect(collector: FlowCollector<PostUpload.WithData>) {
            upstream.collect(
                PostsMapper(
                    collector = collector,
                    repository = repository
                )
            )
        }

        internal class PostsMapper(
            private val collector: FlowCollector<PostUpload.WithData>,
            private val repository: RenriVelRepository
        ) : FlowCollector<Pair<SpecialRowValue, SpecialRowRealmojis?>> {

            /**
             * Rebuilds each user's post list with realmojis attached and copies next unchanged.
             * For example, with realmojis {a -> r1} and posts a and b, post a gets [r1] and post b
             * gets an empty list.
             */
            override suspend fun emit(value: Pair<SpecialRowValue, SpecialRowRealmojis?>) {
                val (account, realmojis) = value

                collector.emit(
                    PostUpload.WithData(
                        next = account.next,
                        usersPosts = account
                            .usersPosts
                            .map { post ->
                                val realmojisMap =
                                    realmojis?.realmojis.orEmpty()
                                // The inner lambda's post shadows the outer one: here it is a
                                // single post, matched by its id, and each post carries at most
                                // one realmoji.
                                post
                                    .posts
                                    .map { post ->
                                        post.copy(
                                            realMojis = realmojisMap[post.id]?.let { listOf(it) }.orEmpty()
                                        )
                                    }
                                    .let { posts ->
                                        post.withPosts(
                                            posts = posts
                                        )
                                    }
                            }
                    )
                )
            }
        }
    }

    /**
     * Maps each stored value to its next field and passes null through when no row is stored.
     */
    internal class AccountIdFlow(
        private val upstream: Flow<SpecialRowValue?>
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(
                AccountIdMapper(
                    collector = collector
                )
            )
        }

        internal class AccountIdMapper(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<SpecialRowValue?> {
            override suspend fun emit(value: SpecialRowValue?) {
                collector.emit(value?.next)
            }
        }
    }

    /**
     * Links SpecialRowValue to its stored string through JSON and the message resolver's
     * encryption; readValue and readKey run the same steps in opposite order.
     */
    internal class RenriVelCodec(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) : DataStoreRowSource<SpecialRowValue> {

        /**
         * Encode to JSON first, then encrypt. An encode failure becomes EncodingError and skips
         * encryption; an encrypt failure becomes CryptoError.
         */
        override fun readValue(value: SpecialRowValue): Result<CryptoResult, String> {

            return jsonConverter
                .runCatching {
                    // The serializer comes from the converter's serializersModule for the full
                    // type given by typeOf, the same lookup readKey uses to decode.
                    encode(
                        serializer = CoroutineHelper.serializer(serializersModule, typeOf<SpecialRowValue>()),
                        source = value
                    )
                }
                .mapError<CryptoResult> { error -> CryptoResult.EncodingError(error) }
                .flatMap {
                    // The encrypted JSON text is the string handed back to the row.
                    messageResolver
                        .encrypt(it)
                        .mapError { error -> CryptoResult.CryptoError(error) }
                }
        }

        /**
         * An empty value yields no stored value.
         */
        override fun readKey(value: String): Result<CryptoResult, SpecialRowValue?> {
            // Returned as success, so neither decryption nor decoding is attempted.
            if (value.isEmpty()) {
                return Success(null)
            }

            // Mirror of readValue: decrypt first, then decode the JSON, with errors wrapped the
            // same way.
            return messageResolver
                .decrypt(value)
                .mapError<CryptoResult> { error -> CryptoResult.CryptoError(error) }
                .flatMap {
                    jsonConverter
                        .runCatching {
                            // The decoded result is cast to SpecialRowValue inside the runCatching
                            // block.
                            decode(
                                serializer = CoroutineHelper.serializer(serializersModule, typeOf<SpecialRowValue>()),
                                string = it
                            ) as SpecialRowValue
                        }
                        .mapError { error -> CryptoResult.EncodingError(error) }
                }
        }
    }

    /**
     * Same steps as RenriVelCodec, applied to SpecialRowRealmojis.
     */
    internal class AccountCodec(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter
    ) : DataStoreRowSource<SpecialRowRealmojis> {

        override fun readValue(value: SpecialRowRealmojis): Result<CryptoResult, String> {

            return jsonConverter
                .runCatching {
                    // Uses the SpecialRowRealmojis type, so the encoded text matches what readKey
                    // decodes below.
                    encode(
                        serializer = CoroutineHelper.serializer(serializersModule, typeOf<SpecialRowRealmojis>()),
                        source = value
                    )
                }
                .mapError<CryptoResult> { error -> CryptoResult.EncodingError(error) }
                .flatMap {
                    messageResolver
                        .encrypt(it)
                        .mapError { error -> CryptoResult.CryptoError(error) }
                }
        }

        /**
         * An empty value yields no stored value.
         */
        override fun readKey(value: String): Result<CryptoResult, SpecialRowRealmojis?> {
            // Success, not failure: nothing is decrypted or decoded.
            if (value.isEmpty()) {
                return Success(null)
            }

            // As in RenriVelCodec, decoding runs only on the output of a successful decrypt, and a
            // decrypt failure is wrapped as CryptoError.
            return messageResolver
                .decrypt(value)
                .mapError<CryptoResult> { error -> CryptoResult.CryptoError(error) }
                .flatMap {
                    jsonConverter
                        .runCatching {
                            decode(
                                serializer = CoroutineHelper.serializer(serializersModule, typeOf<SpecialRowRealmojis>()),
                                string = it
                            ) as SpecialRowRealmojis
                        }
                        .mapError { error -> CryptoResult.EncodingError(error) }
                }
        }
    }
}
