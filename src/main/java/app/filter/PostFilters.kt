package app.filter

import app.entities.Post
import app.entities.UserPosts

object PostFilters {

    /**
     * Filters inside each post. Every post is kept, in the same order.
     */
    fun removeUserFromUserPosts(userPosts: UserPosts, userId: String): UserPosts {
        val postsFiltered = userPosts.posts.map { removeUserFromPost(it, userId) }
        return userPosts.copy(posts = postsFiltered)
    }

    fun removeUserFromPosts(userId: String, usersPosts: List<UserPosts>): List<UserPosts> {
        // toMutableList copies the list, so the caller's list is not modified.
        val postsFiltered = usersPosts.toMutableList()
        // remove entire UserPosts having matching uid
        postsFiltered.removeIf { (user) -> user.id == userId }
        return postsFiltered
    }

    /**
     * Removes objects related to [userId] from [post].
     */
    fun removeUserFromPost(post: Post, userId: String): Post {
        // retakeCounter is kept as is, since it does not depend on realMojis.
        return post.copy(
            screenshotsV2 = post.screenshotsV2?.filter { it.uid != userId },
            comments = post.comments.filter { it.user.id != userId },
            realMojis = post.realMojis.filter { it.uid != userId }
        )

    }
}
