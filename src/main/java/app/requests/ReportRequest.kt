package app.requests

import app.reporting.ReportReason2

/**
 * Clicked opens the report choices; ReportReasonRequest reports the user for the picked reason.
 */
sealed interface ReportRequest {
    object Clicked : ReportRequest
    data class ReportReasonRequest(val reason: ReportReason2) : ReportRequest
}
