/*
 * Sets the shared caption selection to null when invoked; ReactionsContent passes it as
 * onEditCaptionDone.
 */
package app.mentions.ui

import androidx.compose.runtime.MutableState
import app.feed.model.PostIdAndTakenAt

class ClearCaptionAction(private val captionState: MutableState<PostIdAndTakenAt?>) : () -> Unit {
    override fun invoke() {
        captionState.value = null
    }
}
