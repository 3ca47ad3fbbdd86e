/*
 * Graphics-layer block for one pager page that scales a page, and fades a Posts page, by how far
 * it is from the current scroll position.
 */
package app.gallery

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import app.mypost.MyPostsListItem
import kotlin.math.absoluteValue
import com.google.accompanist.pager.PagerState

class PageScaleLayerLambda(val pagerState: PagerState, val page: Int, val pageItem: MyPostsListItem) : Function1<GraphicsLayerScope, Unit> {


    override fun invoke(scope: GraphicsLayerScope) {
        // Example: currentPage 2, currentPageOffset 0.3 and page 3 give |(2 − 3) + 0.3| = 0.7.
        val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffset).absoluteValue

        // The distance is clamped to 0..1, so pages one or more away stay at 0.9. A distance of
        // 0.7 gives lerp(0.9, 1, 0.3) = 0.93.
        val scale = lerp(
            0.9f,
            1f,
            1f - pageOffset.coerceIn(0f, 1f)
        )
        scope.scaleX = scale
        scope.scaleY = scale
        // Only Posts items fade, down to 0.5 alpha; other items keep their layer alpha.
        if (pageItem is MyPostsListItem.Posts) {
            scope.alpha = lerp(
                0.5f,
                1f,
                1f - pageOffset.coerceIn(0f, 1f)
            )
        }
        scope.n(0f)
    }

}
