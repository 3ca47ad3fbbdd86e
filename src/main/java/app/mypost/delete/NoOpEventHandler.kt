/*
 * A (FeedbackReason) -> Unit handler that discards every reason it receives.
 */
package app.mypost.delete

import app.feedback.reason.FeedbackReason

internal object NoOpEventHandler : (FeedbackReason) -> Unit {
    override fun invoke(reason: FeedbackReason) = Unit
}
