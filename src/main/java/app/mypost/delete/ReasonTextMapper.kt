/*
 * Adapts a plain text callback to one taking FeedbackReason, wrapping each text in
 * OtherReasonTextChange.
 */
package app.mypost.delete

import app.feedback.reason.FeedbackReason

class ReasonTextMapper(
    private val onTextChanged: (FeedbackReason) -> Unit
) : (String) -> Unit {
    
    override fun invoke(text: String): Unit {
        onTextChanged(
            FeedbackReason.OtherReasonTextChange(text = text)
        )
    }
}
