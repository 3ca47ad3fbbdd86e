package app.reactions.pager

import app.design.image.ImageScaleAnimation
import androidx.compose.foundation.pager.PagerState

/**
 * Calls [onSettled] when [animState] can collapse and [page] is the current
 * page of [pagerState].
 */
internal class PageSelectedAction(
    private val animState: ImageScaleAnimation,
    private val page: Int,
    private val pagerState: PagerState,
    private val onSettled: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Both must hold: the image can collapse and this page is current. Otherwise nothing
        // happens.
        if (animState.canCollapse.value) {
            if (page == pagerState.currentPage) {
                onSettled()
            }
        }
    }
}
