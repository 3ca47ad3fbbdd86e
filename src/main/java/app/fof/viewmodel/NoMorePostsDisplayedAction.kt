/*
 * Reacts to the end of the feed being shown. It acts only when the state is Activated, the feed is
 * a Success and no refresh is flagged. It then sets isRefreshing and tracks the suggestion count.
 */
package app.fof.viewmodel

import app.analytics.events.AnalyticsEvent
import app.common.result.Resource
import fof.ui.state.FofFeedState

internal class NoMorePostsDisplayedAction(private val viewModel: DiscoveryFofViewModel) {
  internal operator fun invoke() {
    when (val state = viewModel.pageState.value) {
      is FofFeedState.Activated -> {
        // Later calls return here while the flag stays true. For example, a second call right
        // after the first does nothing, because nothing in this action resets the flag.
        if (state.feed !is Resource.Success || viewModel.isRefreshing) {
          return
        }
        viewModel.isRefreshing = true
        viewModel.analytics.track(AnalyticsEvent.NoMorePostsDisplayed(size = state.feed.suggestions.size))
      }
      is
        FofFeedState.Suggestions.LoadingSuggestions,
      is
        FofFeedState.Suggestions.WithData,
      is FofFeedState.IdleFeed,
      is FofFeedState.NotActivated, -> {}
    }
  }
}
