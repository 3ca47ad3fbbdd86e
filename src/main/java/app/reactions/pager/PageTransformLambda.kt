/*
 * Produces a per-page graphics-layer callback whose scale and alpha are recalculated from the
 * pager's live scroll position each time it is invoked.
 */
package app.reactions.pager

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.core.math.MathUtils
import interpolation.lerp
import androidx.compose.foundation.pager.PagerState
import kotlin.math.abs

// Scales and fades a page according to its distance from the current page.
internal class PageTransformLambda(
    private val pagerState: PagerState,
    private val page: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val pageDiff = (pagerState.currentPage - page).toFloat()
        // This is the distance in pages from the scroll position. With currentPage 2 and offset
        // 0.25, page 3 gets |0.25 - 1| = 0.75, so both lerps receive 0.25. Pages one or more away
        // clamp to 0.
        val pageOffset = abs(pagerState.currentPageOffsetFraction + pageDiff)
        graphicsLayer.apply {
            val isCurrent = MathUtils.clamp(pageOffset, 0f, 1f)
            val scaleF = lerp(0.9f, 1f, 1f - isCurrent)
            scaleX = scaleF
            scaleY = scaleF
            alpha = lerp(0.5f, 1f, 1f - MathUtils.clamp(pageOffset, 0f, 1f))
        }
    }
}
