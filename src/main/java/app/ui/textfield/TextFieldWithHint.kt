/*
 * Draws a single-line field whose value the caller holds. Each edit is cut to size characters
 * before it reaches onValueChanged. onNext runs when the cut text reaches size from a shorter
 * value. A Backspace key event in an empty field calls onPrevious. The placeholder is drawn
 * centered under the field while the value is empty.
 */
package app.ui.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.TextStyle
import app.theme.LocalAppColors

/**
 * A field of at most [size] characters with [placeholder] shown while it is empty. Filling it
 * calls [onNext]; deleting in an empty field calls [onPrevious].
 */
@Composable
fun TextFieldWithHint(
    value: String,
    onValueChanged: (String) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String,
    size: Int,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // Example with size 1 and value "": typing "ab" sends "a" and calls onNext. A later edit of
    // the full field sends its cut text without a second onNext. The key handler returns true only
    // for Backspace in an empty field, consuming that event, and lets all other keys pass.
    BasicTextField(
        value = value,
        onValueChange = { text ->
            val newValue = text.take(size)
            onValueChanged(newValue)
            if (newValue.length == size && value.length < size) onNext()
        },
        modifier = modifier.onKeyEvent { event ->
            (event.key == Key.Backspace && value.isEmpty()).also { if (it) onPrevious() }
        },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = { field ->
            Box(contentAlignment = Alignment.Center) {
                // The placeholder is drawn before field(), so the field lies on top; it takes the
                // theme's placeholder color in the field's own text style.
                if (value.isEmpty()) {
                    Text(text = placeholder, style = textStyle.copy(color = LocalAppColors.current.placeholder))
                }
                field()
            }
        },
    )
}
