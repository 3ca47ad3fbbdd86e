package app.editcaption.params

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection

/**
 * Passes everything straight to CaptionInput, except that onDone becomes onEditCaptionDone. onTextChange and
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
) = CaptionInput(
    caption = text,
    focusRequester = focusRequester,
    layoutDirection = layoutDirection,
    onSubmit = onTextChange,
    onCaptionChange = onTextChanged,
    onEditCaptionDone = onDone,
    keyboardController = keyboard,
)
