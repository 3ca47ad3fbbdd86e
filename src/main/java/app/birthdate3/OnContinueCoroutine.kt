/*
 * Submits the picked birthdate and turns the use case result into navigation or a dialog. The
 * stored birthdate is parsed first. On success, the value from the use case is sent on the events
 * channel. Each failure kind instead shows an inline error or queues its own alert. isSubmitting
 * is true only around the use case call, so the UI can show progress while it runs.
 */
package app.birthdate3

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.birthdate2.BirthdateError
import app.common.util.Failure
import app.common.util.Success
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import birthdate.BirthdatePickerMapper
import com.evraro.ft.R
import alert.dialog.AlertModel
import kotlinx.coroutines.launch

internal suspend fun onContinueCoroutine(viewModel: BirthdateViewModel) {
    val request = BirthdatePickerMapper.parseDate(viewModel.getBirthdate())
    // An unparseable birthdate returns before isSubmitting is set, so there is no flag to reset.
    if (request == null) {
        return
    }
    viewModel.isSubmitting.value = true
    val result = viewModel.birthdateUseCase.onBirthdate(request)
    if (result is Failure) {
        val error = result.value
        // Generic errors go to inline feedback with no dialog.
        if (error is BirthdateError.Generic) {
            viewModel.feedback.displayError(error.error)
        } else if (error is BirthdateError.Invalid) {
            viewModel.analytics.track(AnalyticsEvent.UnderAgeBlocked)
            val strings = viewModel.mapper.resources
            viewModel.dialogs.enqueue(AlertModel.Alert(strings.get(R.string.onboarding_birthdate_underageDialog_title), strings.get(R.string.onboarding_birthdate_underageDialog_text), ConfirmAction(strings.get(R.string.general_ok), false) {}, null), true)
        } else if (error == BirthdateError.Empty) {
            viewModel.analytics.track(AnalyticsEvent.UnderAgeBlocked)
            val strings = viewModel.mapper.resources
            dialogs@ viewModel.dialogs.enqueue(AlertModel.Alert(strings.get(R.string.customer_care_users_over_13_only_title), strings.get(R.string.customer_care_users_over_13_only_body), ConfirmAction(strings.get(R.string.general_confirm), false) {
                // Record the under-age confirmation, then show the under-13 notice that leads to logout
                viewModel.viewModelScope.launch { onConfirmedUnderAgeCoroutine(viewModel) }
                // The record coroutine is only launched, so this second dialog is queued without
                // waiting for it.
                val noticeStrings = viewModel.mapper.resources
                viewModel.dialogs.enqueue(AlertModel.Alert(noticeStrings.get(R.string.customer_care_users_under_13_title), noticeStrings.get(R.string.date_of_birth_missing_users_under_13_body), ConfirmAction(noticeStrings.get(R.string.general_ok), false, DisplayUnderAgeDialogLambda(viewModel)), null), true)
            }, CancelAction(null, true) {}), true)
        } else {
            // Any other error shows an alert whose OK skips this page through the retry coroutine.
            val strings = viewModel.mapper.resources
            viewModel.dialogs.enqueue(AlertModel.Alert(strings.get(R.string.userprofile_birthday_picker_error_title), strings.get(R.string.userprofile_birthday_picker_error_subtitle), ConfirmAction(strings.get(R.string.general_ok), false) {
                viewModel.viewModelScope.launch { onContinueRetryCoroutine(viewModel) }
            }, null), true)
        }
    } else if (result is Success) {
        viewModel.events.send(result.value)
    }
    // Reset as soon as a dialog is queued or the event is sent, not when the dialog is dismissed.
    viewModel.isSubmitting.value = false
}
