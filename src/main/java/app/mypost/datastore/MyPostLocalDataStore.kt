/*
 * Keeps the user's own posts, plus a few counters and flags, in one local key-value store and
 * serves them through the repository interface. Each value lives in its own row. The posts row is
 * exposed as a StateFlow and is changed by update functions that map the whole stored page to a
 * new page. On construction, a coroutine on the given scope first empties a second store if it
 * holds anything, then recomputes each stored post's upload state through the status mapper.
 */
package app.mypost.datastore

import android.content.Context
import app.common.util.Update
import app.datastores.clear
import app.entities.Audience
import app.entities.Caption
import app.entities.MyPost
import app.entities.MyPosts
import app.entities.MyPostUploadState
import app.entities.Post
import post.UploadingStatusMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyPostLocalDataStore(
    context: Context,
    scope: CoroutineScope,
    uploadingStatusMapper: UploadingStatusMapper
) : MyPostRepository {

    private val dataStore = openDataStore(context, "poajzdkl")

    private val postStore = dataStoreRow<MyPosts>(dataStore, "uyhbds")
    private val lastDeleteStore = dataStoreRow<Boolean>(dataStore, "abbdbd")
    private val remainingPostsStore = dataStoreRow<Int>(dataStore, "axxdbd")
    private val maxPostsStore = dataStoreRow<Int>(dataStore, "azzdbd")

    private val uploadStateFlow = RemainingPostsFlow(remainingPostsStore.state)

    override fun observePosts(): StateFlow<MyPosts?> = postStore.state

    override fun getUploadStateFlow() = uploadStateFlow

    override suspend fun syncPost(update: Update<MyPosts>) = postStore.revert(update)

    /**
     * Clears every entry in the shared store, so the posts page, counters and flags are all
     * emptied, not only the posts.
     */
    override suspend fun readAll() = dataStore.clear()

    /**
     * A missing flag reads as false.
     */
    override suspend fun getLastDeletePostAllowed() = lastDeleteStore.state.first() ?: false

    /**
     * With no stored limit, one post per moment is assumed.
     */
    override suspend fun getMaxPostsPerMoment() = maxPostsStore.get() ?: 1

    override suspend fun getPostsCount() = postStore.get()

    /**
     * Only sets the last-delete flag to true and leaves the posts page untouched.
     */
    override suspend fun clearAll() = lastDeleteStore.set(true)

    override suspend fun updatePost(post: Post, caption: Caption) =
        postStore.update(MarkUploadState(post, caption))

    /**
     * Swaps in the new post for every entry with the same id and keeps that entry's upload state.
     * With no stored page, the result stays null.
     */
    override suspend fun savePost(post: Post) = postStore.update { page ->
        page?.copy(posts = page.posts.map { line ->
            if(line.post.id == post.id) line.copy(post = post)
            else line
        })
    }

    override suspend fun updateVisibility(postId: String, audience: Audience) =
        postStore.update(UpdateVisibility(postId, audience))

    /**
     * Removes every entry with this id. A null page stays null, and an unknown id leaves the list
     * as it was.
     */
    override suspend fun deletePost(postId: String) = postStore.update { page ->
        page?.copy(posts = page.posts.filter { line -> line.post.id != postId })
    }

    // New posts go at the end of the list. With no stored page, a page of the author is created.
    override suspend fun createPost(post: MyPost, author: Post.PostUser) =
        postStore.update(AddPostToPage(post, author))

    override suspend fun updateCaption(postId: String, caption: Caption) =
        postStore.update(UpdateCaption(postId, caption))

    override suspend fun updatePostInPage(postId: String, block: (MyPostUploadState) -> MyPostUploadState) =
        postStore.update { page ->
            val mutable = page?.posts?.toMutableList() ?: mutableListOf()
            // Replaces the match at the same index, so for posts [a, b, c] and id b, only index 1
            // changes and the order holds. With no stored page, the list is empty, no index is
            // found and null is written back.
            val index = mutable.indexOfFirst { it.post.id == postId }
            if (index != -1) {
                val updated = mutable[index].let { it.copy(uploadState = block(it.uploadState)) }
                mutable.removeAt(index)
                mutable.add(index, updated)
            }
            page?.copy(posts = mutable)
        }

    /**
     * Resets the flag to no value, which getLastDeletePostAllowed then reads as false.
     */
    override suspend fun loadFlags() = lastDeleteStore.set(null)

    override suspend fun setMaxPostsPerMoment(maxPosts: Int) = maxPostsStore.set(maxPosts)

    override suspend fun setRemainingPosts(current: Int) {
        val old = remainingPostsStore.get()
        // Writes only when the row is empty or the value differs, so storing 3 over a stored 3
        // causes no write.
        if(old == null || current != old) remainingPostsStore.set(current)
    }

    override suspend fun updatePage(page: MyPosts?, block: (String) -> Boolean) =
        postStore.update(MergeLocalPostsFunction(page, block))

    /**
     * Remaining posts count, with a missing value reported as 0.
     */
    class RemainingPostsFlow(private val upstream: StateFlow<Int?>): Flow<Int> {
        // Each collection subscribes to the upstream state flow through a collector that turns
        // null into 0.
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(MapCollector(collector))
        }
        class MapCollector(private val downstream: FlowCollector<Int>): FlowCollector<Int?> {
            override suspend fun emit(value: Int?) = downstream.emit(value ?: 0)
        }
    }

    private suspend fun refreshPosts(uploadingStatusMapper: UploadingStatusMapper) {
        // Works on one snapshot of the page and returns at once when nothing is stored.
        val page = observePosts().first() ?: return
        // Each post gets its own update, so the page is rewritten once per post.
        page.posts.forEach { line ->
            updatePostInPage(line.post.id, MyPostUploadStateUpdater(uploadingStatusMapper))
        }
    }

    private suspend fun clearStaleStore(context: Context) {
        val store = openDataStore(context, "jbhyvbjh")
        // Reads the store's first snapshot and clears the store only if it holds at least one
        // entry.
        if (!store.data.map { it.asMap().isEmpty() }.first()) {
            store.clear()
        }
    }

    init {
        // The second store is cleared before posts are refreshed, and construction does not wait
        // for either step.
        scope.launch {
            clearStaleStore(context)
            refreshPosts(uploadingStatusMapper)
        }
    }

}
