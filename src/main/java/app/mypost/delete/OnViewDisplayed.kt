/*
 * Tracks a DeleteScreenViewed event through the view model's featureFlags each time it is invoked.
 */
package app.mypost.delete

import app.analytics.events.AnalyticsEvent

internal class OnViewDisplayed(val viewModel: DeleteMyPostViewModel) {

    operator fun invoke() {
        viewModel.featureFlags.track(AnalyticsEvent.DeleteScreenViewed)
    }
}
