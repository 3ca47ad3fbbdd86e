/*
 * Binds one Reason to a handler; each call reports ReasonSelected with that Reason's id.
 */
package app.mypost.delete

import app.feedback.reason.FeedbackReason
import app.mypost.delete.DeleteMyPostViewModel.Reason

internal class SelectActionWrapper(
    private val handler: (FeedbackReason) -> Unit,
    private val item: Reason
) : () -> Unit {
    override fun invoke() {
        handler(FeedbackReason.ReasonSelected(item.id))
    }
}
