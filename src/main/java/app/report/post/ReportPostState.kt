/*
 * States of the post report flow; the later states carry the chosen reason, and SendingReport also
 * carries the comments.
 */
package app.report.post

import app.report.model.ReportReason

sealed interface ReportPostState {
    object SelectingReason : ReportPostState
    object MorePostReasons : ReportPostState
    data class AddingComments(val reason: ReportReason) : ReportPostState
    data class SendingReport(val reason: ReportReason, val comments: String) : ReportPostState
    object ReportSent : ReportPostState
}
