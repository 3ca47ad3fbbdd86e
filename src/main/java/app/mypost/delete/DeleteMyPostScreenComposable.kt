/*
 * Renders ActionButtons with the caller's modifier and its delete and cancel handlers, passed by
 * name and unchanged.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DeleteMyPostScreenComposable(
    actionButtonsModifier: Modifier,
    onDeleteClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    ActionButtons(
        modifier = actionButtonsModifier,
        onDeleteClicked = onDeleteClicked,
        onCancelClicked = onCancelClicked,
    )
}
