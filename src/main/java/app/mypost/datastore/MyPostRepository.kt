/*
 * Contract for storing the user's own posts page. Many mutators return an Update wrapping the
 * resulting page. observePosts exposes the current page, null when none is held. updatePage
 * applies the merge of a fetched page with local copies.
 */
package app.mypost.datastore

import app.common.util.Update
import app.entities.Audience
import app.entities.Caption
import app.entities.MyPost
import app.entities.MyPosts
import app.entities.MyPostUploadState
import app.entities.Post
import kotlinx.coroutines.flow.StateFlow

interface MyPostRepository {
    suspend fun deletePost(postId: String): Update<MyPosts>
    /**
     * The transformer maps the stored upload state of the post with this id;
     * MyPostUploadStateUpdater has this shape.
     */
    suspend fun updatePostInPage(
        postId: String,
        transformer: (MyPostUploadState) -> MyPostUploadState
    ): Update<MyPosts>

    suspend fun updateVisibility(
        postId: String,
        visibility: Audience
    ): Update<MyPosts>

    suspend fun getLastDeletePostAllowed(): Boolean
    /**
     * Returns an Update of the stored limit; getMaxPostsPerMoment reads it back as a plain Int.
     */
    suspend fun setMaxPostsPerMoment(maxPosts: Int): Update<Int>
    suspend fun getMaxPostsPerMoment(): Int

    suspend fun setRemainingPosts(
        current: Int
    )

    suspend fun savePost(post: Post): Update<MyPosts>
    suspend fun readAll()
    suspend fun updateCaption(postId: String, caption: Caption): Update<MyPosts>
    suspend fun updatePost(post: Post, caption: Caption): Update<MyPosts>
    suspend fun createPost(
        post: MyPost,
        author: Post.PostUser
    ): Update<MyPosts>

    /**
     * A StateFlow always holds a current value, so new collectors get the latest page at once.
     */
    fun observePosts(): StateFlow<MyPosts?>
    /**
     * postIdTransformer tells, for a post id, whether the local copy of that post is kept.
     */
    suspend fun updatePage(
        page: MyPosts?,
        postIdTransformer: (String) -> Boolean
    ): Update<MyPosts>

    suspend fun syncPost(update: Update<MyPosts>)
    fun getUploadStateFlow(): MyPostLocalDataStore.RemainingPostsFlow
    /**
     * Returns the whole page or null, not a count; callers count its posts themselves.
     */
    suspend fun getPostsCount(): MyPosts?
    suspend fun clearAll(): Update<Boolean>
    suspend fun loadFlags(): Update<Boolean>
}
