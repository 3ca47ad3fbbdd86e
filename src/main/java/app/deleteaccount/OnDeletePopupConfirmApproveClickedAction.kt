/*
 * Deletes the account after the user confirms, setting the view model's v_isLoading flag to true
 * before the repository call and back to false afterwards. A failure with Outcome.Empty goes to
 * settingsRepository just as a success does, a GenericError is shown through
 * deleteAccountRepository, and any other outcome is dropped. On success, an analytics event is
 * logged only when a deletion time is scheduled, and settingsRepository is invoked either way.
 */
package app.deleteaccount

import app.analytics.events.AnalyticsEvent
import app.auth.result.Outcome
import app.common.util.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OnDeletePopupConfirmApproveClickedAction(
    private val outerViewModel: SettingsDeleteMyAccountViewModel
) {
    suspend operator fun invoke() {
        outerViewModel.v_isLoading.value = true
        when (val result = outerViewModel.myUserRepository.deleteMyProfile()) {
            is Result.Failure -> when (val outcome = result.value) {
                is Outcome.Empty -> {
                    outerViewModel.settingsRepository.invoke()
                }
                is Outcome.GenericError -> {
                    outerViewModel.deleteAccountRepository.displayError(outcome.error)
                }
                else -> Unit
            }
            is Result.Success -> {
                val deletionDate = result.value.accountDeleteScheduledAt
                if (deletionDate != null) {
                    // Formatted as day, month and year separated by colons, in the device's
                    // default locale.
                    val time =
                        SimpleDateFormat("dd:MM:yyyy", Locale.getDefault()).format(
                            Date(deletionDate)
                        )
                    // Blank free text becomes null so the event carries no empty reason.
                    val reasonText = outerViewModel.v_confirmationText.value.ifBlank { null }
                    val reasonCodes = outerViewModel.checkedReasons.value.toList()
                    outerViewModel.eventLogger.track(
                        AnalyticsEvent.Settings.AccountDeletionRequested(time, reasonText, reasonCodes)
                    )
                }
                outerViewModel.settingsRepository.invoke()
            }
        }
        outerViewModel.v_isLoading.value = false
    }
}
