/*
 * Handles back press by sending SkipPage navigation on the view model's events.
 */
package app.birthdate3

import app.onboarding4.OnboardingNavigation

internal suspend fun onBackPressedCoroutine(viewModel: BirthdateViewModel) {
    viewModel.events.send(OnboardingNavigation.SkipPage)
}
