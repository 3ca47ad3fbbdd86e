/*
 * Keeps friends' posts as one encrypted row. Each list is turned into JSON, encrypted and written
 * through DataStoreRow, and is read back by decrypting and parsing. The row's state is mapped into
 * the posts StateFlow, which getPostsFlow returns and the per-id and per-user observers filter,
 * while the suspend mutators change the row and so, in turn, that flow. Construction order
 * matters: the first init block must assign repository before posts reads its state, and the
 * second init block then starts a one-off cleanup of a separate store.
 */
package app.posts.local

import android.content.Context
import androidx.emoji2.text.i_2
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.datastores.DataStoreRow
import app.datastores.DataStoreRowSource
import crypto.CryptoResult
import app.datastores.clear
import app.di11.KoinComponentHolder
import app.entities.Post
import app.entities.UserPosts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import posts2.removePosts

internal class FriendsPostsLocalDataStore(
    context: Context,
    scope: CoroutineScope
) : FriendsPostsDataSource {

    /**
     * Its state may be null, since readKey yields null for empty text and clearOldPosts stores
     * null; posts shows that null as an empty list.
     */
    private val repository: DataStoreRow<List<UserPosts>>

    init {
        val store = i_2.g(context, "flkdnizq")
        val components = KoinComponentHolder()
        val codec = components.getProvider()
        val crypto = components.getNetwork()
        // Converts between the list and the stored text. Codec exceptions are caught and crypto
        // failures are rewrapped, so every error comes back as a Failure carrying a CryptoResult
        // instead of being thrown.
        val strategy = object : DataStoreRowSource<List<UserPosts>> {
            // Serializes the posts to JSON, then passes the JSON through crypto
            override fun readValue(value: List<UserPosts>): Result<CryptoResult, String> {
                val serialized: Result<Throwable, String> = try {
                    Success(codec.toJson<List<UserPosts>>(value))
                } catch (e: Throwable) {
                    Failure(e)
                }
                // Maps a codec exception to EncodingError, so both stages report through the same
                // CryptoResult error type.
                val json: Result<CryptoResult, String> = when (serialized) {
                    is Success -> Success(serialized.value)
                    is Failure -> Failure(CryptoResult.EncodingError(serialized.value))
                }
                // Encryption runs only after serialization succeeds; a JSON failure is returned as
                // is, and crypto.encrypt is not called.
                return when (json) {
                    is Failure -> json
                    is Success -> when (val encrypted = crypto.encrypt(json.value)) {
                        is Success -> Success(encrypted.value)
                        is Failure -> Failure(CryptoResult.CryptoError(encrypted.value))
                    }
                }
            }

            override fun readKey(text: String): Result<CryptoResult, List<UserPosts>?> {
                // Empty stored text is read as no value instead of being passed to decrypt, so an
                // unset row yields null, not an error.
                if (text.isEmpty()) return Success(null)

                val body: Result<CryptoResult, String> = when (val decrypted = crypto.decrypt(text)) {
                    is Success -> Success(decrypted.value)
                    is Failure -> Failure(CryptoResult.CryptoError(decrypted.value))
                }
                return when (body) {
                    is Failure -> body
                    is Success -> {
                        // Parsing runs only when decryption succeeded. A decrypt failure becomes
                        // CryptoError, and a parse exception becomes EncodingError.
                        val parsed: Result<Throwable, List<UserPosts>> = try {
                            Success(codec.fromJson<List<UserPosts>>(body.value))
                        } catch (e: Throwable) {
                            Failure(e)
                        }
                        when (parsed) {
                            is Success -> Success(parsed.value)
                            is Failure -> Failure(CryptoResult.EncodingError(parsed.value))
                        }
                    }
                }
            }
        }
        // The same strategy object serves for both writing and reading, so text written here has
        // the encrypted JSON form that readKey expects.
        repository = DataStoreRow(
            keyName = "pghdfshf",
            scope = components.getScope(),
            store = store,
            logger = components.getServiceClient(),
            serializer = strategy
        )
    }

    /**
     * Starts eagerly on the given scope with emptyList as its first value, so collectors see an
     * empty list until the row's state arrives.
     */
    private val posts: StateFlow<List<UserPosts>> =
        repository.state.map { it.orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Runs after posts is set up. The cleanup is launched, not awaited, so the constructor returns
     * before it finishes.
     */
    init {
        scope.launch {
            clearOldDataStore(context)
        }
    }

    // Empties the legacy store if it still holds entries
    private suspend fun clearOldDataStore(context: Context) {
        val oldDataStore = i_2.g(context, "mefsdq")
        // Takes only the first snapshot of the old store, so its current contents are read once
        // and collection then stops.
        val isEmpty = IsEmptyFlow(oldDataStore.data).first()
        if (!isEmpty) {
            oldDataStore.clear()
        }
    }

    override suspend fun deletePostsByIds(ids: ArrayList<String>) {
        // Skips the update when the row reports itself empty.
        if (repository.isEmpty()) return

        // The current cached list goes to removePosts, and its result becomes the new stored
        // value.
        repository.update { cachedPosts ->
            cachedPosts.removePosts(ids)
        }
    }

    override suspend fun insertPost(post: Post) {
        // Updates the row through an ItemSelector built for this one post, unlike insertPosts,
        // which replaces the whole list.
        repository.update(
            ItemSelector(target = post)
        )
    }

    override fun getPostsFlow(): StateFlow<List<UserPosts>> {
        return posts
    }

    /**
     * Each call returns a new flow over the shared posts state; nothing is filtered until it is
     * collected.
     */
    override fun observePostById(postId: String): PostByIdFlow {
        return PostByIdFlow(posts, postId)
    }

    override suspend fun replacePosts(
        newPosts: List<UserPosts>,
        canCacheLocalPost: Boolean
    ) {
        // The flag is captured once in a lambda, so LocalPostMerger sees the same value every time
        // it asks during this update.
        repository.update(
            LocalPostMerger(
                usersPosts = newPosts,
                shouldUseLocalPost = { canCacheLocalPost }
            )
        )
    }

    override fun observeFriendPostsByUserId(userId: String): UserPostsFlow {
        return UserPostsFlow(posts, userId)
    }

    override fun observePostsById(postId: String): MatchingPostFlow {
        return MatchingPostFlow(posts, postId)
    }

    override suspend fun insertPosts(newPosts: ArrayList<UserPosts>) {
        // Replaces the whole stored list with newPosts, so anything missing from it is dropped; no
        // merge with cached posts takes place.
        repository.set(newPosts)
    }

    override suspend fun clearOldPosts() {
        // Storing null clears the row, and the posts flow then shows an empty list.
        repository.set(null)
    }
}
