/*
 * Runs the given callback once for each emitted value and ignores the value itself.
 */
package timeline.scrolltop

import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCallbackCollector(
    private val onScrollToTop: () -> Unit,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onScrollToTop()
    }
}
