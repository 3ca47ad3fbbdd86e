/*
 * Turns a reason handler into a no-argument callback that reports ConfirmClicked.
 */
package app.mypost.delete

import app.feedback.reason.FeedbackReason

internal class ConfirmActionWrapper(
    private val handler: (FeedbackReason) -> Unit
) : () -> Unit {
    override fun invoke() {
        handler(FeedbackReason.ConfirmClicked)
    }
}
