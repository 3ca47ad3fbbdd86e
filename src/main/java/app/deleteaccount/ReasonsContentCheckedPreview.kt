/*
 * Renders the reasons screen with fixed sample data: three reasons, only the second ticked, the
 * free-text option off with empty text, and callbacks that do nothing.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable
import app.deleteaccount.SettingsDeleteMyAccountViewModel.Reason
import app.deleteaccount.SettingsDeleteMyAccountViewModel.ReasonsScreenState

@Composable
internal fun ReasonsContentCheckedPreview() {
    // Buttons are enabled here, the one difference from the otherwise identical disabled preview.
    deleteAccountContent(
        state = ReasonsScreenState.Loaded(
            reasons = listOf(
                Reason(analyticsId = "0", text = "reason 1", isChecked = false),
                Reason(analyticsId = "1", text = "reason 2", isChecked = true),
                Reason(analyticsId = "2", text = "reason 3", isChecked = false),
            ),
            isOtherChecked = false,
        ),
        onReasonChecked = { _ -> },
        onCancel = { },
        onConfirm = { },
        isEnabled = true,
        onOtherTextChanged = { _ -> },
        otherReasonText = ""
    )
}
