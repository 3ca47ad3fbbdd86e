/*
 * Keeps the whole text field value, including selection, in the state, and forwards only the plain
 * text to the callback.
 */
package app.editcaption.params

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class TextFieldValueHandler(
    private val textState: MutableState<TextFieldValue>,
    private val onValueChange: (String) -> Unit,
) : (TextFieldValue) -> Unit {

    override fun invoke(it: TextFieldValue) {
        // Stored before the callback runs, so the field already holds the new value when the
        // callback reacts.
        textState.value = it
        onValueChange.invoke(it.text)
    }
}
