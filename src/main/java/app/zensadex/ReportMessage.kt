/*
 * Empty-state text, either a single message or a title with an optional message.
 */
package app.zensadex

sealed interface ReportMessage {

    data class WithComments(val message: String) : ReportMessage

    data class NoComments(
        val title: String,
        val message: String?,
    ) : ReportMessage
}
