/*
 * Draws one reason row: its text at the start and a check box at the end.
 */
package app.mypost.delete

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.Spacing

/** One reason for deleting: its text and a check box; a tap anywhere on the row toggles it. */
@Composable
internal fun ReasonItem(reason: DeleteMyPostViewModel.Reason, onClick: () -> Unit) {
    // clickable is applied before padding, so the whole padded row is the touch target; the test
    // tag includes the reason's analyticsId.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("DELETE_REASON_${reason.analyticsId}")
            .clickable(onClick = onClick)
            .padding(horizontal = Spacing.large, vertical = Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ReasonTextComposable(reason)
        // This empty weighted Row takes the leftover width and pushes the check box to the end.
        Row(Modifier.weight(1f)) {}
        // The check box ignores the value it receives and calls onClick, so the box and the row
        // act alike and the ticked state comes only from reason.isChecked.
        Checkbox(checked = reason.isChecked, onCheckedChange = { onClick() })
    }
}
