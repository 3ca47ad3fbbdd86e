/*
 * Lets the user swipe the pager by hand. Horizontal drags accumulate into offsetX. On release, the
 * pager jumps by pageDelta, which the caller supplies, and offsetX is then reset.
 */
package app.dorvitia

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

fun Modifier.PagerDragGestureEffect(
    pagerState: PagerState,
    pageDelta: State<Int>,
    offsetX: MutableState<Float>,
    coroutineScope: CoroutineScope,
): Modifier = pointerInput(pagerState) {
    detectHorizontalDragGestures(
        onDragEnd = {
            // Move by the page delta derived from the drag, if that page exists, then reset the drag.
            val targetPage = pagerState.currentPage + pageDelta.value
            if (targetPage in 0 until pagerState.pageCount) {
                coroutineScope.launch {
                    pagerState.scrollToPage(targetPage)
                }
            }
            offsetX.value = 0f
        },
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            offsetX.value += dragAmount
        },
    )
}
