/*
 * Suspending wrapper that just forwards the reason to onReasonSelected.
 */
package app.report.post

import app.report.model.ReportReason

suspend fun ReportPostViewModel.onReasonSelectedSuspend(reason: ReportReason) {
    onReasonSelected(reason)
}
