package app.onboarding4

/**
 * Navigation requests carried by OnboardingEventBus. Only RoutePage names a destination
 * route.
 */
sealed interface OnboardingNavigation {
    data class RoutePage(
        val route: String,
        val navigationType: NavigationType = NavigationType.REPLACE
    ) : OnboardingNavigation

    object DismissPage : OnboardingNavigation
    object CompletePage : OnboardingNavigation
    object SkipPage : OnboardingNavigation
    object RetryPage : OnboardingNavigation
}
