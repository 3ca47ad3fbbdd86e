/*
 * Describes one report reason as an integer name plus the allowBlock flag.
 */
package app.report.user

data class ReportProfileReasonUi(
    val name: Int,
    val allowBlock: Boolean,
)
