/*
 * Keys each post by its owner's id, not by the post.
 */
package app.timeline.grid

import app.moment.PostsViewState

object ItemIdSelector : (PostsViewState) -> Any {
    override fun invoke(item: PostsViewState): Any {
        return item.owner.id
    }
}
