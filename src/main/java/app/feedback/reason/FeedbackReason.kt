/*
 * Feedback choices as a sealed set: three fixed singletons, a checked reason id and a free-text
 * change.
 */
package app.feedback.reason

sealed interface FeedbackReason {
    object NoReason : FeedbackReason

    object SkipReason : FeedbackReason

    object DismissReason : FeedbackReason

    data class ReasonChecked(val reasonId: String) : FeedbackReason

    data class OtherReasonTextChange(val text: String) : FeedbackReason
}
