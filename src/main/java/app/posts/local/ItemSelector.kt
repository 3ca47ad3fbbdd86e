/*
 * Callable holding one target post that passes a nullable list of user posts to replacePost with
 * that target.
 */
package app.posts.local

import app.entities.Post
import app.entities.UserPosts
import posts2.replacePost

class ItemSelector(
    private val target: Post
) : (List<UserPosts>?) -> List<UserPosts>? {
    override operator fun invoke(posts: List<UserPosts>?): List<UserPosts>? = posts.replacePost(target)
}
