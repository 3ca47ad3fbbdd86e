/*
 * Returns a step that keeps the last tab in its own closure and tracks a screen view only when the
 * tab changes.
 */
package app.timeline2

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.feed.topbar.TimelineTab
import discovery.tabs.DiscoveryPage

/**
 * Tracks a screen view each time the timeline shows another tab (the first state included).
 */
internal fun TimelineEventsTransform(viewModel: TimelineViewModel): suspend (TimelineUiState) -> Unit {
    // Starts as null, so the first state always counts as a change and is tracked; later states of
    // the same tab are not.
    var lastTab: TimelineTab? = null
    return { state ->
        val tab = state.topBarViewState.tab
        if (tab != lastTab) {
            lastTab = tab
            val screen = when (tab) {
                TimelineTab.FriendsTab -> ScreenName.TimelineFriends
                is TimelineTab.PublicTab -> when (tab.page) {
                    DiscoveryPage.Global -> ScreenName.TimelineGlobal
                    DiscoveryPage.Fof -> ScreenName.TimelineFof
                    DiscoveryPage.RP -> ScreenName.TimelineRP
                }
            }
            viewModel.analytics.track(AnalyticsEvent.ScreenViewed(screen.analyticsName()))
        }
    }
}
