/*
 * Builds edited copies of a nullable list of UserPosts groups without mutating the receiver, and a
 * null receiver yields null. removePosts deletes posts by id and drops any group that ends up
 * empty. replacePost swaps in a post that has a matching id.
 */
package posts2

import app.entities.Post
import app.entities.UserPosts

fun List<UserPosts>?.removePosts(postsIds: List<String>): List<UserPosts>? {
    if (this == null) return this

    val newList = this.toMutableList()

    for (postId in postsIds) {
        val userPostsIndex = newList.indexOfFirst { it.posts.any { p -> p.id == postId } }
        if (userPostsIndex != -1) {
            val userPosts = newList[userPostsIndex]
            val posts = userPosts.posts.toMutableList()
            val postIndex = posts.indexOfFirst { it.id == postId }
            if (postIndex != -1) {
                posts.removeAt(postIndex)
            }
            // Reinserting at the same index keeps the group order, and a group left with no posts
            // is simply not reinserted.
            newList.removeAt(userPostsIndex)
            if (posts.isNotEmpty()) {
                newList.add(userPostsIndex, userPosts.withPosts(posts))
            }
        }
    }

    return newList
}

fun List<UserPosts>?.replacePost(post: Post): List<UserPosts>? {
    if (this == null) return this

    val userPostsIndex = indexOfFirst { it.posts.any { p -> p.id == post.id } }
    // Returns the receiver itself, not a copy, when no group holds the id.
    if (userPostsIndex == -1) return this

    val newList = toMutableList()
    val userPosts = this[userPostsIndex]
    val posts = userPosts.posts.toMutableList()
    val postIndex = posts.indexOfFirst { it.id == post.id }
    if (postIndex == -1) return this

    posts[postIndex] = post
    newList[userPostsIndex] = userPosts.withPosts(posts)

    return newList
}
