/*
 * A function object that returns a post's zensadex list, for use as a mapper.
 */
package app.reactions.flow

import app.entities.Post
import app.entities.ZensaDex

object ToRealMojisMapper : (Post) -> List<ZensaDex> {
    override fun invoke(post: Post): List<ZensaDex> {
        return post.realMojis
    }
}
