/*
 * Turns a reason handler into a no-argument callback that reports CancelClicked.
 */
package app.mypost.delete

import app.feedback.reason.FeedbackReason

internal class CancelActionWrapper(
    private val handler: (FeedbackReason) -> Unit
) : () -> Unit {
    override fun invoke() {
        handler(FeedbackReason.CancelClicked)
    }
}
