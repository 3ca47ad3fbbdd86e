/*
 * Passes every argument unchanged to LabeledToggleRow; the modifier defaults to the plain
 * Modifier.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

@Composable
@Suppress("LongParameterList")
internal fun ToggleContent(
    title: String?,
    subtitle: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onIndexChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is adapted here: the checked state and every callback stay with the caller, so this
    // composable keeps no state of its own.
    LabeledToggleRow(
        modifier = modifier,
        checked = checked,
        onCheckedChange = onCheckedChange,
        title = title,
        subtitle = subtitle,
        onConfirm = onConfirm,
        onValueChange = onValueChange,
        focusRequester = focusRequester,
        onIndexChange = onIndexChange,
    )
}
