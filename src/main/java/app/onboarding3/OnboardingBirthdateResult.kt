/*
 * Outcomes of checking a submitted birthdate; WithDate carries the scheduled profile deletion
 * timestamp taken from the cached user state.
 */
package app.onboarding3

sealed interface OnboardingBirthdateResult {
    object Unchanged : OnboardingBirthdateResult
    object TooYoung : OnboardingBirthdateResult
    object Restricted : OnboardingBirthdateResult
    object Confirmed : OnboardingBirthdateResult
    object Pending : OnboardingBirthdateResult
    class WithDate(val timestamp: Long) : OnboardingBirthdateResult
    object Skipped : OnboardingBirthdateResult
}
