/*
 * Submits a report on the user and, if requested, a block, then updates the screen state from the
 * results. The user's profile is loaded first. Without it nothing is submitted, the comments state
 * is restored and a retry snackbar is shown. The report and block calls run concurrently and both
 * finish before their results are checked. Any failure restores the comments state and shows the
 * error. Full success moves to Submitted and queues a confirmation alert.
 */
package app.report.user

import alert.dialog.AlertModel
import app.common.util.Failure
import app.common.util.Success
import app.dialog.ConfirmAction
import app.error.ClientError
import app.reporting.ReportReason2
import com.evraro.ft.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun ReportUserViewModel.onCommentsAddedCoroutine(
    reportState: ReportUserState.AddingComments,
    message: String
) {
    // Takes the first profile value; if the flow ends without emitting, the result is null and the
    // else branch runs.
    val user = userRepository.getProfileFlow(userId, false).firstOrNull()
    if (user != null) {
        // coroutineScope returns only after both async children complete; an exception thrown in
        // one cancels the other and propagates.
        coroutineScope {
            val reportJob =
                async {
                    // Maps the reason's label resource to the reported reason
                    val reasonEnum: ReportReason2? =
                        when (reportState.reason.name) {
                            R.string.general_report_profile_repeated_friend_invites -> ReportReason2.REPEATED_FRIEND_INVITES
                            R.string.general_report_profile_inappropriate_profile_photo -> ReportReason2.INAPPROPRIATE_PROFILE_PHOTO
                            R.string.general_report_profile_inappropriate_user_name -> ReportReason2.INAPPROPRIATE_USER_NAME
                            R.string.general_report_profile_inappropriate_zensadex -> ReportReason2.INAPPROPRIATE_ZENSADEX
                            R.string.general_report_profile_impersonation -> ReportReason2.IMPERSONATION
                            R.string.general_report_profile_spam -> ReportReason2.SPAM
                            R.string.general_report_profile_other -> ReportReason2.OTHER
                            else -> null
                        }
                    if (reasonEnum != null) {
                        reportRepository(user, reasonEnum, message, analyticsView)
                    } else {
                        // An unmapped resource id becomes a Failure instead of an exception, so it
                        // reaches the error dialog like any other report failure while the block
                        // job still runs.
                        Failure(ClientError.UnexpectedError("Non recognized reason"))
                    }
                }
            val blockJob =
                async {
                    // With no block requested this yields Success so the result check treats the
                    // block step as passed.
                    if (reportState.block) {
                        reportAnalytics.repository.blockUser(user)
                    } else {
                        Success(Unit)
                    }
                }
            // Both results are awaited before either is inspected, so a block may still be sent
            // even when the report fails.
            val reportSubmitResult = reportJob.await()
            val blockSubmitResult = blockJob.await()
            when {
                // The report failure is checked first, so if both fail only the report error is
                // shown; restoring reportState keeps the reason and block choice for a retry.
                reportSubmitResult is Failure -> {
                    mutableState.value = reportState
                    dialogs.displayError(reportSubmitResult.value)
                }

                blockSubmitResult is Failure -> {
                    mutableState.value = reportState
                    dialogs.displayError(blockSubmitResult.value)
                }

                else -> {
                    // Submitted is set before the alert is queued.
                    mutableState.value = ReportUserState.Submitted
                    val title =
                        if (reportState.block) {
                            strings.getFormattedString(
                                R.string.report_profile_username_blocked_and_reported,
                                user.userName
                            )
                        } else {
                            strings.get(R.string.report_we_have_received_your_report)
                        }
                    val description =
                        strings.get(R.string.report_thank_you)
                    // The alert has no cancel action; its only button runs PopBackAction built on
                    // this view model.
                    analytics.enqueue(
                        alert =
                            AlertModel.Alert(
                                title = title,
                                description = description,
                                confirm =
                                    ConfirmAction(
                                        customText = strings.get(R.string.general_ok),
                                        false,
                                        onConfirm = PopBackAction(this@onCommentsAddedCoroutine)
                                    ),
                                cancel = null
                            ),
                        true
                    )
                }
            }
        }
    } else {
        // Restoring the comments state leaves the user's input in place so the submission can be
        // retried.
        mutableState.value = reportState
        dialogs.showSnackWithAction(strings.get(R.string.general_error_retry))
    }
}
