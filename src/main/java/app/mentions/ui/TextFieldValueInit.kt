/*
 * Creates an empty text field state, cursor at 0, for rememberSaveable.
 */
package app.mentions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

object TextFieldValueInit {
    fun create(): MutableState<TextFieldValue> {
        return mutableStateOf(TextFieldValue(text = ""))
    }
}
