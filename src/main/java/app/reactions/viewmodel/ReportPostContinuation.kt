/*
 * Handles a tap on report for a post and reads the notification settings once to choose between an
 * in-place reason picker and the report screen.
 */
package app.reactions.viewmodel

import analytics4.ScreenName
import alert.dialog.AlertModel
import app.navigation.routes.ReportPostRoute
import com.evraro.ft.R
import kotlinx.coroutines.flow.first

private suspend fun ReactionsViewModel.onClickReport(postId: String) {
    // first() takes one value and stops collecting, so a later change to the flag does not affect
    // this tap.
    val call = notificationsRepository.observe().first()
    if (!call.isReportScreenEnabled) {
        // With the report screen off, a multi-choice alert lists the reasons built for this post.
        // Picking one calls onReportReasonClicked, and the alert is queued with allowsSkip set.
        dialogQueue.enqueue(
            alert = AlertModel.MultiChoice(
                title = dialogFactory.stringResources.get(R.string.timeline_report_this_evraro),
                subtitle = dialogFactory.stringResources.get(R.string.timeline_report_evraro_description),
                choices = dialogFactory.reportReasons.buildChoices(postId) { reportData ->
                    onReportReasonClicked(reportData)
                },
                onDismiss = {},
            ),
            allowsSkip = true
        )
    } else {
        // Otherwise the report screen opens with the post id and the Reactions analytics name.
        router.navigateRoute(ReportPostRoute(postId, ScreenName.Reactions.analyticsName))
    }
}
