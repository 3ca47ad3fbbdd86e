/*
 * Binds one tab item to a selection callback as a no-argument function; invoking it passes that
 * item's tab to onSelect.
 */
package app.feed.topbar

import app.feed.topbar.TimelineTab as StackAnimator
import app.feed.topbar.TopBarViewState as TimelineTopBarViewState

class TopBarTabAction(
    val onSelect: (StackAnimator) -> Unit,
    val state: TimelineTopBarViewState.TabItem,
) : () -> Unit {

    override fun invoke() {
        onSelect(state.tab)
    }
}
