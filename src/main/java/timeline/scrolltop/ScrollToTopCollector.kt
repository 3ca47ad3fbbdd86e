/*
 * Jumps a lazy list straight to its first item, at offset zero, on every emission and without
 * animation.
 */
package timeline.scrolltop

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val state: LazyListState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        state.scrollToItem(0, 0)
    }
}
