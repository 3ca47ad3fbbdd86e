/*
 * Adapts the delete-reason edit field's arguments to otherReasonField, renaming each parameter:
 * doneKeyboardAction becomes done, onTextChanged becomes textChanged, and the suspend action is
 * passed as ifTrue.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

@Composable
fun EditTextComposable(
    modifier: Modifier,
    label: String,
    hint: String,
    doneKeyboardAction: () -> Unit,
    onTextChanged: (String) -> Unit,
    editState: FocusRequester,
    action: suspend () -> Unit
) {
    otherReasonField(
        modifier = modifier,
        label = label,
        hint = hint,
        done = doneKeyboardAction,
        textChanged = onTextChanged,
        editState = editState,
        ifTrue = action
    )
}
