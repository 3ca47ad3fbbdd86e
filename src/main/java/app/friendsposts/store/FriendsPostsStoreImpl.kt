/*
 * Keeps the friends-of-friends feed as one row, read and written through a DataStoreRow built once
 * in init. Both flows come from the row's state: itemsFlow turns a missing row into
 * PostUpload.Idle and a stored one into WithData, and namesFlow gives only the stored cursor.
 * updateItems appends a page to the current row, while replaceItems overwrites the row. RowCodec
 * turns the row into JSON and encrypts it on write, and decrypts and parses it on read, mapping
 * each failing step to its own CryptoResult error.
 */
package app.friendsposts.store

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Result
import app.common.util.Success
import app.common.util.runCatching
import app.dalvirex.FriendOfFriendsRow
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import app.di11.KoinComponentHolder
import app.entities.UserPosts
import app.injection2.DispatcherProvider
import app.post.PostUpload
import crypto.CryptoResult
import json.JsonConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import messages.MessageResolver

/**
 * Keeps the friends-of-friends feed in one encrypted DataStore row, like the other post stores.
 */
internal class FriendsPostsStoreImpl(
    context: Context,
    appScope: CoroutineScope,
    dispatchers: DispatcherProvider,
) : FriendsPostsStore {

    /**
     * Assigned in init because it needs objects taken from a KoinComponentHolder.
     */
    private val row: DataStoreRow<FriendOfFriendsRow>

    init {
        val holder = KoinComponentHolder()
        // The key name and the store name are both "fof_posts". RowCodec gets the holder's
        // getNetwork() as its MessageResolver and getProvider() as its JsonConverter.
        row = DataStoreRow(
            keyName = "fof_posts",
            scope = appScope,
            store = i_2.g(context, "fof_posts"),
            logger = holder.getServiceClient(),
            serializer = RowCodec(holder.getNetwork(), holder.getProvider()),
        )
    }

    /**
     * The mapping runs on the IO dispatcher. A null state, as before anything is written, emits
     * Idle.
     */
    override val itemsFlow: Flow<PostUpload> = row.state
        .map { stored -> stored?.let { PostUpload.WithData(it.usersPosts, it.next) } ?: PostUpload.Idle }
        .flowOn(dispatchers.io())

    /**
     * There is no flowOn here, so this mapping runs in the collector's context.
     */
    override val namesFlow: Flow<String?> = row.state.map { it?.next }

    override suspend fun updateItems(posts: List<UserPosts>, next: String?) {
        // Builds the new row from the current one that update passes in; with no stored row the
        // page becomes the whole list, and 3 stored posts plus 2 new give 5 in that order. The
        // cursor is always replaced by next, even when next is null.
        row.update { current -> FriendOfFriendsRow(current?.usersPosts.orEmpty() + posts, next) }
    }

    override suspend fun replaceItems(posts: List<UserPosts>, next: String?) {
        // Drops the stored posts and cursor. An empty list still writes a row, so itemsFlow shows
        // WithData with no posts rather than Idle.
        row.set(FriendOfFriendsRow(posts, next))
    }

    /** JSON, then encryption on write; the reverse on read. An empty stored string is no row. */
    private class RowCodec(
        private val messageResolver: MessageResolver,
        private val jsonConverter: JsonConverter,
    ) : DataStoreRowSource<FriendOfFriendsRow> {

        /**
         * Despite its name, this is the write direction. A JSON failure becomes EncodingError and
         * skips encryption; an encryption failure becomes CryptoError.
         */
        override fun readValue(value: FriendOfFriendsRow): Result<CryptoResult, String> =
            jsonConverter.runCatching { toJson(value) }
                .mapError<CryptoResult> { CryptoResult.EncodingError(it) }
                .flatMap { json -> messageResolver.encrypt(json).mapError { CryptoResult.CryptoError(it) } }

        override fun readKey(serialized: String): Result<CryptoResult, FriendOfFriendsRow?> {
            // An empty string, as before the first write, reads as no row instead of as a
            // decryption error.
            if (serialized.isEmpty()) return Success(null)
            // This is the read direction: a decryption failure is a CryptoError and a JSON parse
            // failure is an EncodingError.
            return messageResolver.decrypt(serialized)
                .mapError<CryptoResult> { CryptoResult.CryptoError(it) }
                .flatMap { json ->
                    jsonConverter.runCatching { fromJson<FriendOfFriendsRow>(json) }
                        .mapError { CryptoResult.EncodingError(it) }
                }
        }
    }
}
