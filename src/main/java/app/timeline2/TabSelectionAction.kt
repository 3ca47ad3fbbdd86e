/*
 * Handles a tab pick by storing it in the view model before dispatching FeedAction.TabSelected, so
 * the tab flow already holds the new tab when the action goes out.
 */
package app.timeline2

import app.action.ActionDispatcher
import app.feed.action.FeedAction
import app.feed.topbar.TimelineTab

internal class TabSelectionAction(
    private val viewModel: TimelineViewModel,
    private val onSelectionChanged: ActionDispatcher,
) : (TimelineTab) -> Unit {

    override fun invoke(tab: TimelineTab) {
        viewModel.selectTab(tab)
        onSelectionChanged.dispatch(FeedAction.TabSelected)
    }
}
