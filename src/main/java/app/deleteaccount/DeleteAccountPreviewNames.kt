package app.deleteaccount

import androidx.compose.runtime.Composable
import app.deleteaccount.SettingsDeleteMyAccountViewModel.ReasonsScreenState

/** [checkboxRow] under the parameter names the screen's previews use. */
@Composable
fun checkboxRow(isChecked: Boolean, onCheckedChange: (Boolean) -> Unit, label: @Composable () -> Unit) =
    checkboxRow(checked = isChecked, onCheckedChange = onCheckedChange, content = label)

/**
 * [deleteAccountContent] under the parameter names the screen's previews use: Cancel is "I changed
 * my mind", and the buttons show unless the screen is busy.
 */
@Composable
fun deleteAccountContent(
    state: ReasonsScreenState,
    onReasonChecked: (String) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    isEnabled: Boolean,
    onOtherTextChanged: (String) -> Unit,
    otherReasonText: String,
) = deleteAccountContent(
    state = state,
    onReasonClicked = onReasonChecked,
    onDeleteConfirmClicked = onConfirm,
    onChangedMindClicked = onCancel,
    isLoading = !isEnabled,
    onReasonOtherTextChanged = onOtherTextChanged,
    confirmationText = otherReasonText,
)
