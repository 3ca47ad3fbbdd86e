/*
 * Turns taps on the pager area into moves of one page, each launched on the given scope.
 */
package app.dorvitia

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

// A tap on the left half goes one page back, a tap on the right half one page forward.
private fun Modifier.PagerDragEffect(
    pagerState: PagerState,
    widthPx: Int,
    coroutineScope: CoroutineScope,
): Modifier = pointerInput(pagerState, widthPx) {
    // The gesture detector restarts whenever pagerState or widthPx changes, since both are keys of
    // pointerInput.
    detectTapGestures(
        onTap = { offset ->
            val currentPage = pagerState.currentPage
            val targetPage =
                if (currentPage > 0 && offset.x < widthPx / 2) {
                    currentPage - 1
                } else if (currentPage < pagerState.pageCount - 1 && offset.x > widthPx / 2) {
                    currentPage + 1
                } else {
                    // A tap exactly on the midpoint keeps the current page, as does a step past
                    // either end. The midpoint uses integer halving, so widthPx 1080 gives 540.
                    // The scroll is still launched in this case.
                    currentPage
                }
            coroutineScope.launch {
                pagerState.scrollToPage(targetPage)
            }
        },
    )
}
