/*
 * Each collected value replaces the delegate's displayed-percents state with a new retrieve action
 * whose id is the current time in milliseconds.
 */
package autoopen

import kotlinx.coroutines.flow.FlowCollector

class DisplayedPostsPercentsCollector(
    private val delegate: InlineZensadexPickerAutoOpenDelegate
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        delegate.displayedPercentsState.value =
            InlineZensadexPickerAutoOpenDelegate.Action.RetrieveDisplayedPostsPercentsAction(System.currentTimeMillis().toString())
    }
}
