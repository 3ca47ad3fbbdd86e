/*
 * Renders the reasons screen with the same sample data as the checked preview, three reasons with
 * the second ticked, but with the buttons disabled.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable
import app.deleteaccount.SettingsDeleteMyAccountViewModel.Reason
import app.deleteaccount.SettingsDeleteMyAccountViewModel.ReasonsScreenState

@Composable
internal fun ReasonsContentPreview() {
    // isEnabled false is the only argument that differs from the checked preview; every callback
    // is inert.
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
        isEnabled = false,
        onOtherTextChanged = { _ -> },
        otherReasonText = ""
    )
}
