/*
 * Flattening helper that gives a user's posts as a lazy sequence, in list order.
 */
package app.posts.local

import app.entities.Post
import app.entities.UserPosts

object PostItemsExtractor : (UserPosts) -> Sequence<Post> {
    override operator fun invoke(userPosts: UserPosts): Sequence<Post> = userPosts.posts.asSequence()
}
