/*
 * Gives every post one content type, so all grid cells share reuse.
 */
package app.timeline.grid

import app.moment.PostsViewState

object ItemContentTypeSelector : (PostsViewState) -> Any {
    override fun invoke(post: PostsViewState): Any {
        return "post_grid"

    }
}
