/*
 * Remaining onboarding steps, each mapped to a navigation target after login.
 */
package app.onboarding3

enum class OnboardingStep {
    NotificationPermission,
    FirstNotification,
    OnboardingDone
}
