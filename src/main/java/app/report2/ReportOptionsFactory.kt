/*
 * Builds a multiple-choice report alert for a post, taking its title and description from string
 * resources and its choices from ReportOptionsProvider.buildOptions for the post ID.
 */
package app.report2

import alert.dialog.AlertModel
import app.common.StringProvider
import app.moment.ReportPostReasonClicked
import app.report.ReportOptionsProvider
import com.evraro.ft.R

// builds the report alert for a post
class ReportOptionsFactory(
    private val stringResolver: StringProvider,
    private val reportMapper: ReportOptionsProvider,
) {

    fun createReportOption(
        postId: String,
        onReportDismiss: () -> Unit,
        onReportEvraRo: ((ReportPostReasonClicked) -> Unit)?,
    ): AlertModel.MultiChoice {
        // buildOptions always receives a non-null callback, a no-op when onReportEvraRo is null.
        return AlertModel.MultiChoice(
            title = stringResolver.get(R.string.timeline_report_this_evraro),
            description = stringResolver.get(R.string.timeline_report_evraro_description),
            listOfChoices = reportMapper.buildOptions(postId, onReportEvraRo ?: {}),
            onDismiss = onReportDismiss,
        )
    }
}
