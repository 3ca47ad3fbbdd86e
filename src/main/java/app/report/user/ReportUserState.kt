/*
 * Steps of the user report flow: reason, block choice, comments, sending and submitted. Each later
 * step carries the choices made before it.
 */
package app.report.user

internal sealed interface ReportUserState {
    object SelectingUserReason : ReportUserState
    data class SelectingUserBlockOrReport(
        val reason: ReportProfileReasonUi,
    ) : ReportUserState

    data class AddingComments(
        val reason: ReportProfileReasonUi,
        val block: Boolean
    ) : ReportUserState

    data class SendingReport(
        val reason: ReportProfileReasonUi,
        val block: Boolean,
        val comments: String
    ) : ReportUserState

    object Submitted : ReportUserState
}
