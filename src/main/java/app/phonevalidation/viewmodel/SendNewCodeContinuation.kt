/*
 * Requests another one-time code for phoneNumber after tracking the resend, starting a 30-second
 * countdown and blanking the entered code. The result is folded in two branches: an Authenticated
 * AuthState submits and forwards its direction to the onboarding bus, and other AuthStates do
 * nothing. A PhoneVerificationState is mapped to a string resource exposed through errorState, and
 * the countdown drops to zero.
 */
package app.phonevalidation.viewmodel

import app.analytics.events.AnalyticsEvent
import app.phone.state.AuthState
import app.phone.state.PhoneVerificationState
import app.phonecode.PhoneCodeAction
import app.phonecode.PhoneCodeViewState
import com.evraro.ft.R

internal suspend fun PhoneValidationViewModel.sendNewCodeAction() {
    analyticsSink.track(AnalyticsEvent.CodeResent)
    resendSecondsState.value = 30
    codeState.value = PhoneCodeViewState("", 3)

    // The first lambda receives an AuthState, the second a PhoneVerificationState.
    phoneAuthUseCase.sendSecondOrRetryOtp(phoneNumber).fold({
        when (it) {
            is AuthState.Authenticated -> {
                eventChannel.emit(PhoneCodeAction.SubmitCode)
                onboardingEventBus.send(it.direction)
            }
            else -> Unit
        }
    }) {
        val errorMessage = resourceHolder.resources.get(
            when (it) {
                PhoneVerificationState.Idle -> R.string.onboarding_birthdate_underageDialog_title
                is PhoneVerificationState.Unknown -> R.string.onboarding_phoneValidation_error_other
                is PhoneVerificationState.WrongPhoneNumber -> R.string.onboarding_phoneValidation_error_invalidPhoneNumber_message
                is PhoneVerificationState.PhoneNumberBlocked -> R.string.onboarding_phoneValidation_error_phoneBlocked
            }
        )
        errorState.value = errorMessage
        resendSecondsState.value = 0
        // Idle additionally routes to manageUserTooYoung after the error is set.
        if (it == PhoneVerificationState.Idle) {
           manageUserTooYoung()
        } else if (it !is PhoneVerificationState.PhoneNumberBlocked && it !is PhoneVerificationState.Unknown) {
            if (it is PhoneVerificationState.WrongPhoneNumber) {
            }

        }
    }

}
