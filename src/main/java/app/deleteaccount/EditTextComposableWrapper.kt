/*
 * Renders one delete reason through reasonItem, passing the text-change callback on unchanged.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable

@Composable
fun EditTextComposableWrapper(
    reason: SettingsDeleteMyAccountViewModel.Reason,
    onTextChanged: (String) -> Unit
) {
    reasonItem(item = reason, onTextChanged = onTextChanged)
}
