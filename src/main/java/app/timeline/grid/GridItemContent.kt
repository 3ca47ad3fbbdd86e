package app.timeline.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import app.design.image.ImageDimensions
import app.moment.PostsViewState
import app.timeline.friends.FriendsTimelineState
import app.image.ImageLoaders
/**
 * Renders the cell at a grid index from the same list used for keys and count. The grid calls it from
 * its item lambda: a class can't stand for a composable lambda at run time.
 */
class GridItemContent(
    private val items: List<PostsViewState>,
    private val timelineState: FriendsTimelineState,
    private val imageLoaders: ImageLoaders,
    private val cardSize: ImageDimensions,
    private val gradientBrush: Brush,
    private val onPostClicked: (String, String, String) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The grid count comes from this list, so index stays in range.
        val currentItem = items[index]

        PostsScreen(
            postsViewState = currentItem,
            imageLoaders = imageLoaders,
            imageProperties = cardSize,
            gradient = gradientBrush,
            onPostClicked = onPostClicked,
            modifier = Modifier.graphicsLayer {
                // gridState (the grid's share of the pull, 1 once it shows) is read inside the layer
                // block, so fading updates alpha without recomposing the card.
                alpha = timelineState.gridState.value
            },
        )
    }
}
