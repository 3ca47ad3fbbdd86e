/*
 * Runs the phone screen's continue step: only when continue is enabled, it shows loading, logs the
 * analytics event, formats the current country's number for its region and sends the first OTP.
 */
package app.onboarding.phone

import app.analytics.events.AnalyticsEvent
import app.common.util.Result

internal suspend fun phoneContinueCoroutine(viewModel: PhoneViewModel) {
    val loading = viewModel.isLoadingState
    if (viewModel.viewState.value.isContinueEnabled) {
        loading.value = true
        viewModel.phoneValidator.track(AnalyticsEvent.PhoneContinue)
        val current = viewModel.currentCountry
        val phoneNumber = current.phone
        val region = current.region.id
        when (val phoneResult = viewModel.regionsProvider.formatPhone(phoneNumber, region)) {
            is Result.Success -> {
                viewModel.sendFirstOtp(phoneResult.value)
            }
            is Result.Failure -> Unit
        }
        // Reached after both branches, so loading clears whether formatting succeeded or failed; a
        // failed format sends no OTP.
        loading.value = false
    }
}
