/*
 * Declares the local store for friends' posts: a StateFlow of every post group, suspend calls that
 * change the stored list, and observers that filter that state by post id or user id.
 */
package app.posts.local

import app.entities.Post
import app.entities.UserPosts
import kotlinx.coroutines.flow.StateFlow

internal interface FriendsPostsDataSource {
    fun getPostsFlow(): StateFlow<List<UserPosts>>
    suspend fun insertPosts(newPosts: ArrayList<UserPosts>)
    suspend fun insertPost(post: Post)
    suspend fun deletePostsByIds(postIds: ArrayList<String>)
    suspend fun clearOldPosts()
    suspend fun replacePosts(newPosts: List<UserPosts>, canCachePost: Boolean)

    fun observePostById(postId: String): PostByIdFlow
    fun observeFriendPostsByUserId(userId: String): UserPostsFlow
    fun observePostsById(postId: String): MatchingPostFlow
}
