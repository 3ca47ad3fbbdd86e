/*
 * Shows a reason's text as a section title through sectionTitle.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable

@Composable
fun ReasonLabelComposable(reason: SettingsDeleteMyAccountViewModel.Reason) {
    sectionTitle(reason.text)
}
