package app.phonevalidation.viewmodel

import app.analytics.events.AnalyticsEvent
import app.phone.state.AuthState
import app.phone.state.PhoneVerificationState
import app.phonecode.PhoneCodeAction
import app.phonecode.PhoneCodeViewState

internal suspend fun PhoneValidationViewModel.sendNewCodeAction() {
    eventTracker.track(AnalyticsEvent.CodeResent)
    // Restarts the 30-second countdown and clears the entered code before the request.
    resendSecondsState.value = 30
    codeState.value = PhoneCodeViewState()

    sessionStore.requestCode(phoneNumber.value).process({
        when (it) {
            is AuthState.Authenticated -> {
                // Only Authenticated continues the flow; any other success state is ignored.
                eventChannel.emit(PhoneCodeAction.SubmitCode)
                verifyCodeUseCase.send(it.direction)
            }
            else -> Unit
        }
    }) {
        val errorMessage = errorMapper.toErrorMessage(it)
        errorState.value = errorMessage
        // On failure the countdown drops to zero after the error message is set.
        resendSecondsState.value = 0
        if (it == PhoneVerificationState.UserTooYoung) {
           manageUserTooYoung()
        } else if (it !is PhoneVerificationState.PhoneNumberBlocked && it !is PhoneVerificationState.Unknown) {
            if (it is PhoneVerificationState.WrongPhoneNumber) {
            }

        }
    }

}
