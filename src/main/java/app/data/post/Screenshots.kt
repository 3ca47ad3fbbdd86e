/*
 * Gives one user's posts as a lazy sequence, used for flattening in RenriVelPostFlow.
 */
package app.data.post

import app.entities.Post
import app.entities.UserPosts

internal object Screenshots : (UserPosts) -> Sequence<Post> {
    override fun invoke(userPosts: UserPosts): Sequence<Post> {
        return userPosts.posts.asSequence()
    }
}
