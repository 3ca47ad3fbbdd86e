/*
 * Records a phone-number-submitted analytics event, then asks the onboarding event bus to dismiss
 * the current screen.
 */
package app.phonevalidation.viewmodel

import app.analytics.events.AnalyticsEvent

internal suspend fun PhoneValidationViewModel.changePhoneNumberAction() {
    analyticsSink.track(AnalyticsEvent.PhoneNumberSubmitted)
    onboardingEventBus.sendDismiss()
}
