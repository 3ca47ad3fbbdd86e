package app.onboarding4

/**
 * Navigation requests carried by OnboardingEventBus. Only OnboardingPage names a destination
 * route.
 */
sealed interface OnboardingNavigation {
    data class OnboardingPage(
        val route: String,
        val navigationType: NavigationType
    ) : OnboardingNavigation

    object DismissPage : OnboardingNavigation
    object CompletePage : OnboardingNavigation
    object SkipPage : OnboardingNavigation
    object RetryPage : OnboardingNavigation
}
