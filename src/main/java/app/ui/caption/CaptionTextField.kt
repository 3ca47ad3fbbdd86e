/*
 * Draws the caption input as a full-width, padded box in which a placeholder Text lies under a
 * BasicTextField while the text is empty. The caller owns the state. Edits leave through
 * onValueChange, focus requests arrive through focusRequester, and focus changes leave through
 * onFocusChanged. Pressing Done passes the current text to onDone.
 */
package app.ui.caption

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * The caption's input: the placeholder shows while it is empty, and the keyboard's Done key hands the
 * field's text to [onDone].
 */
@Composable
fun CaptionTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester,
    onDone: (String) -> Unit,
    visualTransformation: VisualTransformation,
    placeholder: String,
    placeholderColor: Color,
    singleLine: Boolean,
    maxLines: Int,
    onFocusChanged: (FocusState) -> Unit,
) {
    // One style serves both the placeholder and the field, so the placeholder sits exactly where
    // typed text will appear; the cursor takes the same onBackground color.
    val style = InterFontDefaults.typography.footnote.default.copy(color = LocalAppColors.current.onBackground)
    Box(Modifier.fillMaxWidth().padding(Spacing.medium)) {
        // This is drawn before the field, so the field lies on top of it in the Box. It vanishes
        // as soon as one character exists, for example when value.text is "a".
        if (value.text.isEmpty()) Text(placeholder, color = placeholderColor, style = style)
        // Done passes value.text from the latest composition to onDone. Sentence capitalization
        // makes the keyboard start each sentence with a capital.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).onFocusChanged(onFocusChanged),
            textStyle = style,
            keyboardOptions = KeyboardOptions(KeyboardCapitalization.Sentences, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone(value.text) }),
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(LocalAppColors.current.onBackground),
        )
    }
}
