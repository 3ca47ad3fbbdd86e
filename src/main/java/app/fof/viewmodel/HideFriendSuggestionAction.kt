/*
 * Tracks a report analytics event for the user on the TimelineFof screen, then asks the repository
 * to hide that suggestion. Both the tracker and the repository come from the interactor's
 * fofSettings.
 */
package app.fof.viewmodel

import app.analytics.events.AnalyticsEvent
import analytics4.ScreenName
import app.entities.BasicUser

internal class HideFriendSuggestionAction(
  private val viewModel: DiscoveryFofViewModel,
  private val user: BasicUser,
) {
  internal suspend operator fun invoke() {
    with(viewModel.fofInteractor.fofSettings) {
      // Tracking runs first, so the event is already recorded if hideSuggestion then fails.
      analytics.track(
        AnalyticsEvent.ProfileEvents.ReportEvent(
          8,
          ScreenName.TimelineFof,
          user.uid,
        )
      )
      this.repository.hideSuggestion(user)
    }
  }
}
