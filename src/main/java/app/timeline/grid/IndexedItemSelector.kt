/*
 * Turns a grid index into the key that selector derives from the post there.
 */
package app.timeline.grid

import app.moment.PostsViewState

class IndexedItemSelector(
    private val items: List<PostsViewState>,
    private val selector: (PostsViewState) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return selector(items[index])
    }
}
