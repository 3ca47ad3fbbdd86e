package app.posts.local

import app.entities.Post
import posts2.replacePost

/**
 * Binds replacePost to a fixed target so it can be passed as a function.
 */
class ItemSelector(
    private val target: Post
) : (List<Post>) -> List<Post> {
    override operator fun invoke(posts: List<Post>): List<Post> = posts.replacePost(target)
}
