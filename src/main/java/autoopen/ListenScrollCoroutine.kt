/*
 * Launches one scroll listener that waits for an idle period and then signals the delegate's
 * visibilityFlow.
 */
package autoopen

import app.common.util.zipTwo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

private fun CoroutineScope.listenScroll(
    delegate: InlineZensadexPickerStayInPostDelegate,
    scrollFlow: Flow<Float>,
    visibilityFlow: Flow<Boolean>,
) {
    // Cancelling the previous job first keeps one listener per delegate, so an older listener
    // stops emitting.
    delegate.listenJob?.cancel()

    delegate.listenJob = launch(delegate.repository.io()) {
        // Only pairs whose visibility value is false reach the delay.
        zipTwo(scrollFlow, visibilityFlow)
            .filter { !it.second }
            // Restarted by every new value, so the event only fires once scrolling has settled
            .mapLatest { delay(InlineZensadexPickerStayInPostDelegate.DEBOUNCE_NANOS) }
            .collectLatest { delegate.visibilityEvents.emit(Unit) }
    }
}
