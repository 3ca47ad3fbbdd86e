/*
 * Renders one contact as a RelationshipAddButton and passes invite clicks straight through.
 */
package app.weltelor

import androidx.compose.runtime.Composable

@Composable
internal fun ScanContactComposable(
    contact: ContactListItem,
    onInviteClicked: (String) -> Unit
) {
    RelationshipAddButton(
        item = contact,
        onClick = onInviteClicked
    )
}
