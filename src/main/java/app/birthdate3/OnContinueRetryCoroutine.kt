/*
 * The retry path sends SkipPage on the events channel, moving past this page.
 */
package app.birthdate3

import app.onboarding4.OnboardingNavigation

internal suspend fun onContinueRetryCoroutine(viewModel: BirthdateViewModel) {
    viewModel.events.send(OnboardingNavigation.SkipPage)
}
