/*
 * Function object that turns a UserPosts group into a sequence of its posts, for use in flatMap.
 */
package app.data.post

import app.entities.Post
import app.entities.UserPosts

internal object UserPostsExtractor : (UserPosts) -> Sequence<Post> {

    override fun invoke(
        userPosts: UserPosts
    ) = userPosts.posts.asSequence()
}
