package lists

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A feed list's scroll state: the LazyListState itself, whether the list shows its first item
 * from the top, and a scroll back to it.
 */
class ListScrollState(
    val value: LazyListState,
    private val scope: CoroutineScope,
) {
    val isAtTop: StateFlow<Boolean> =
        snapshotFlow { value.firstVisibleItemIndex == 0 && value.firstVisibleItemScrollOffset == 0 }
            .stateIn(scope, SharingStarted.Eagerly, true)

    fun scrollToTop() {
        scope.launch { value.animateScrollToItem(0) }
    }
}
