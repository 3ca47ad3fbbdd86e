/*
 * Shows an editable free-text field for the other reason when it is selected, and otherwise only
 * its hint as a label.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

@Composable
fun OtherReasonComposable(
    isSelected: Boolean,
    label: String,
    hint: String,
    onDone: () -> Unit,
    onTextChanged: (String) -> Unit,
    editState: FocusRequester,
    onOffsetReady: (Int) -> Unit,
    texFieldOffset: Ref.IntRef
) {
    if (isSelected) {
        // The action reads texFieldOffset only after its 200 ms delay, so it reports the most
        // recently stored offset rather than the value at composition.
        EditTextComposable(
            modifier = Modifier,
            label = label,
            hint = hint,
            doneKeyboardAction = onDone,
            onTextChanged = remember(onTextChanged) { TextChangeCallback(onTextChanged) },
            editState = editState,
            action = { OtherReasonDelayedAction(onOffsetReady, texFieldOffset) }
        )
    } else {
        ReasonOtherLabelComposable(hint)
    }
}
