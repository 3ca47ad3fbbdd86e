/*
 * Page transform that removes the first post with the given id and returns null once no posts
 * remain.
 */
package app.mypost.datastore

import app.entities.MyPosts

class RemovePostFromFeed(private val postId: String) : (MyPosts?) -> MyPosts? {
    override fun invoke(feed: MyPosts?): MyPosts? {
        val posts = feed?.posts?.toMutableList() ?: mutableListOf()
        val indexOfFirst = posts.firstOrNull { it.post.id == postId }
        indexOfFirst?.let { posts.remove(it) }
        // A null feed yields null, and an absent id leaves the posts unchanged.
        return if (posts.isNotEmpty()) {
            feed?.withPosts(posts)
        } else {
            null
        }

    }
}
