/*
 * Animates a lazy grid back to its first item, at offset zero, each time the flow emits.
 */
package timeline.scrolltop

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector

class AnimateScrollCollector(
    private val state: LazyGridState,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        state.animateScrollToItem(0, 0)
    }
}
