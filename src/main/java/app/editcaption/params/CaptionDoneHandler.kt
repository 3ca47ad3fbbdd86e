/*
 * Runs the done sequence for a caption: it reports the final text, signals completion, then hides
 * the keyboard when one is given.
 */
package app.editcaption.params

import androidx.compose.ui.platform.SoftwareKeyboardController

private class CaptionDoneHandler(
    private val onTextChange: (String) -> Unit,
    private val onDone: () -> Unit,
    private val keyboard: SoftwareKeyboardController?,
) : (String) -> Unit {

    override fun invoke(text: String) {
        onTextChange(text)
        onDone()
        keyboard?.hide()
    }
}
