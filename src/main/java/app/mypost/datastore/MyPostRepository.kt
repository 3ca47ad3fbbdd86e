package app.mypost.datastore

import app.common.util.Update
import app.entities.Audience
import app.entities.Caption
import app.entities.MyPost
import app.entities.MyPosts
import app.entities.MyPostUploadState
import app.entities.Post
import kotlinx.coroutines.flow.StateFlow

/**
 * Page-changing calls return an Update whose page may be null.
 */
interface MyPostRepository {
    suspend fun deletePost(postId: String)
    /**
     * transformer maps one post's current upload state to its replacement state.
     */
    suspend fun updatePostInPage(
        postId: String,
        transformer: (MyPostUploadState) -> MyPostUploadState
    ): Update<MyPosts?>

    suspend fun updateVisibility(
        postId: String,
        visibility: Audience
    ): Update<MyPosts?>

    suspend fun isEmpty(): Boolean
    suspend fun fetchPage(page: Int): Update<MyPosts?>
    suspend fun countPosts(): Int

    suspend fun deleteOlderThan(
        timestamp: Int
    )

    suspend fun savePost(post: Post): MyPost
    suspend fun readAll(): List<MyPost>
    suspend fun updateCaption(postId: String, caption: Caption): Update<MyPosts?>
    suspend fun updatePost(post: MyPost, caption: Post.PostUser): Update<MyPosts?>
    suspend fun createPost(
        tempId: Caption,
        metadata: Post
    ): Update<MyPost?>

    fun observePosts(): StateFlow<MyPosts?>
    /**
     * postIdTransformer takes the current page, possibly null, and may itself return null.
     */
    suspend fun updatePage(
        postId: MyPosts?,
        postIdTransformer: (MyPosts?) -> MyPosts?
    ): Update<MyPosts?>

    suspend fun syncPost(update: Update<MyPosts?>): Update<MyPosts?>
    fun getUploadStateFlow(): RemainingPostsFlow
    suspend fun getPostsCount(): Int
    suspend fun clearAll()
    suspend fun loadFlags(): String
}
