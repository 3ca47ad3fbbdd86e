/*
 * Overlays locally stored posts onto a fixed list of user posts, matching users by user id and
 * posts by post id. The output keeps the order and size of usersPosts, and users or posts that
 * exist only locally are never added.
 */
package app.posts.local

import app.entities.Post
import app.entities.UserPosts

/**
 * Replaces posts of the given users with their locally stored versions
 * where [shouldUseLocalPost] allows it.
 */
class LocalPostMerger(
    private val usersPosts: List<UserPosts>,
    private val shouldUseLocalPost: (postId: String) -> Boolean
) : (List<UserPosts>?) -> List<UserPosts> {
    /**
     * A null local list makes every find return null, so usersPosts comes back unchanged.
     */
    override fun invoke(localUsersPosts: List<UserPosts>?): List<UserPosts> = usersPosts.map { usersPost ->
        val localUserPost = localUsersPosts?.find { it.user.id == usersPost.user.id }

        if (localUserPost != null) {
            usersPost.copy(
                posts = usersPost.posts.map { post ->
                    val localPost = localUserPost.posts.find { it.id == post.id }
                    if (localPost != null && shouldUseLocalPost(localPost.id)) localPost else post
                }
            )
        } else {
            usersPost
        }
    }
}
