/*
 * Back navigation only sends a dismiss through the onboarding event bus.
 */
package app.phonevalidation.viewmodel

internal suspend fun PhoneValidationViewModel.onClickBackAction() {
    onboardingEventBus.sendDismiss()
}
