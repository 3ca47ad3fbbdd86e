/*
 * Turns a tap on the inappropriate report option into a ReportPostReasonClicked event for its post
 * and sends it to the callback.
 */
package app.report

import app.moment.ReportPostReasonClicked
import app.report.model.ReportReason

internal class ReportInappropriateAction(
    private val postId: String,
    private val callback: (ReportPostReasonClicked) -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback(
            ReportPostReasonClicked(
                postId = postId,
                reason = ReportReason.OLD_INNAPROPRIATE,
            ),
        )
    }
}
