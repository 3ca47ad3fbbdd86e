/*
 * Keeps the selected timeline tab in sync with navigation by collecting NavRoute events from the
 * view model's event sender, suspending for as long as the calling coroutine runs. The first tab
 * route selects the friends tab, the second selects the RP public page and the third selects the
 * Fof public page. Any other route is ignored.
 */
package app.timeline2

import app.deeplink2.NavRoute
import app.feed.topbar.TimelineTab
import app.navigation.routes.TimelineFirstTabRoute
import app.navigation.routes.TimelineSecondTabRoute
import app.navigation.routes.TimelineThirdTabRoute
import discovery.tabs.DiscoveryPage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

object OnTabChangedFromNavigationCoroutine {
    private class TabChangedCollector(private val viewModel: TimelineViewModel) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // This cast cannot fail, because invoke filters the flow down to NavRoute values
            // before they reach this collector.
            val route = value as NavRoute
            if (route == TimelineFirstTabRoute) {
                viewModel.selectTab(TimelineTab.FriendsTab)
            } else if (route == TimelineThirdTabRoute) {
                viewModel.selectTab(TimelineTab.PublicTab(DiscoveryPage.Fof))
            } else if (route == TimelineSecondTabRoute) {
                viewModel.selectTab(TimelineTab.PublicTab(DiscoveryPage.RP))
            }
        }
    }

    suspend operator fun invoke(viewModel: TimelineViewModel) {
        viewModel.eventSender.getEvents().filterIsInstance<NavRoute>().collect(TabChangedCollector(viewModel))
    }
}
