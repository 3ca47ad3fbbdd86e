/*
 * Connects title-press events to scrolling through three overloads: a list jumps to the top, a
 * grid animates there, and a callback runs on either presses or long presses. Each one collects
 * inside a LaunchedEffect keyed on the PressTitleEvents instance, so collection restarts when that
 * instance changes and stops when the composable leaves composition.
 */
package timeline.scrolltop

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.merge

@Composable
fun ListenScrollToTopEvents(state: LazyListState, pressTitleEvents: PressTitleEvents) {
    LaunchedEffect(pressTitleEvents) {
        // Only short presses scroll the list; long presses are not collected here.
        pressTitleEvents.pressTitles.collect(ScrollToTopCollector(state))
    }
}

@Composable
fun ListenScrollToTopEvents(pressTitleEvents: PressTitleEvents, onScrollToTop: () -> Unit) {
    LaunchedEffect(pressTitleEvents) {
        // Both a press and a long press on the title trigger the callback.
        merge(pressTitleEvents.pressTitles, pressTitleEvents.longPressTitles).collect(ScrollToTopCallbackCollector(onScrollToTop))
    }
}

@Composable
fun ListenScrollToTopEvents(state: LazyGridState, pressTitleEvents: PressTitleEvents) {
    LaunchedEffect(pressTitleEvents) {
        pressTitleEvents.pressTitles.collect(AnimateScrollCollector(state))
    }
}
