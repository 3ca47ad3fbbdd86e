/*
 * Implements the content block of a lazy grid as a callable on LazyGridScope. Each call reads the
 * post list from its state holder and registers one item per post, with key and content type taken
 * from the post at each index. Every item is drawn by a new GridItemContent built from that same
 * list and the shared animation state, loaders, dimensions, brush and open callback.
 */
package app.timeline.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import app.design.image.ImageDimensions
import app.image.ImageLoaders
import app.moment.PostsViewState
import app.timeline.friends.FriendsTimelineState

// Fills the grid with one item per post, keyed and typed by the post.
internal class GridTimelineContent(
    private val posts: State<List<PostsViewState>>,
    private val gridAnimation: FriendsTimelineState,
    private val initialIndex: Int,
    private val postsState: ImageLoaders,
    private val gridParams: ImageDimensions,
    private val searchState: Brush,
    private val onOpenPost: (String, String, String) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(grid: LazyGridScope) {
        // One snapshot serves count, keys and items, so indices always match; an empty list adds
        // no items.
        val value = posts.value
        grid.items(
            count = value.size,
            key = IndexedItemSelector(value, ItemIdSelector),
            contentType = IndexedContentTypeSelector(value, ItemContentTypeSelector),
            itemContent = { index ->
                GridItemContent(
                    value,
                    gridAnimation,
                    postsState,
                    gridParams,
                    searchState,
                    onOpenPost,
                ).invoke(this, index)
            },
        )
    }
}
