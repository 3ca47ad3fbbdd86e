/*
 * Submits the current full name after recording a tap event, and on success forwards the returned
 * navigation value to the onboarding event bus.
 */
package app.onboarding.fullname2

import app.analytics.events.AnalyticsEvent
import app.common.util.Failure
import app.common.util.Success

class OnContinueCoroutine(
    private val viewModel: FullNameViewModel,
) {
    suspend fun run() {
        viewModel.analytics.track(AnalyticsEvent.ContinueTapped)

        val maybeNavigateNext =
            viewModel.updateName.updateFullName(viewModel.stateHolder.value.fullName)
        // A Failure ends the run without sending anything on the bus.
        when (maybeNavigateNext) {
            is Success -> {
                val navigateNext = maybeNavigateNext.value
                viewModel.consentRequester.send(navigateNext)
            }
            is Failure -> Unit
        }
    }
}
