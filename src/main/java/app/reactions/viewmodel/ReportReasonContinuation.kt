/*
 * Sends the chosen report reason and comment for the post, then tells the user the outcome.
 */
package app.reactions.viewmodel

import app.common.util.Failure
import app.common.util.Success
import analytics4.ScreenName
import app.moment.ReportPostReasonClicked
import com.evraro.ft.R

private suspend fun ReactionsViewModel.onReportReasonClicked(reportData: ReportPostReasonClicked) {
    // userRepository is called as a function. Success shows the confirmation snack, and Failure
    // passes its value to displayError.
    when (val result = userRepository(
        postId = reportData.postId,
        reason = reportData.reason,
        reportComment = reportData.comment,
        screenName = ScreenName.Reactions,
    )) {
        is Success -> feedbackManager.showSnack(localization.stringResources.get(R.string.timeline_report_evraro_confirmation))
        is Failure -> feedbackManager.displayError(result.value)
    }
}
