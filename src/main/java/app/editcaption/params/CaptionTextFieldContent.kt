package app.editcaption.params

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection

/**
 * Passes everything straight to CaptionField, except that onDone becomes onEnter. onTextChange and
 * onTextChanged stay separate callbacks.
 */
@Composable
fun CaptionTextFieldContent(
    text: String,
    focusRequester: FocusRequester,
    layoutDirection: LayoutDirection,
    onTextChange: (String) -> Unit,
    onTextChanged: (String) -> Unit,
    onDone: () -> Unit,
    keyboard: SoftwareKeyboardController?,
) = CaptionField(
    text = text,
    focusRequester = focusRequester,
    layoutDirection = layoutDirection,
    onTextChange = onTextChange,
    onTextChanged = onTextChanged,
    onEnter = onDone,
    keyboard = keyboard,
)
