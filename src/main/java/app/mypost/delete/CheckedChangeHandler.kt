package app.mypost.delete

import app.feedback.reason.FeedbackReason

/**
 * Receivers get no value, so they must track the checked state themselves.
 */
internal class CheckedChangeHandler(
    private val handler: (FeedbackReason) -> Unit
) : (Boolean) -> Unit {
    // The new checked value is not forwarded; only the toggle event is sent.
    override fun invoke(checked: Boolean) {
        handler(FeedbackReason.CheckedChanged)
    }
}
