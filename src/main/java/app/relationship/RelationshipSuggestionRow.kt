/*
 * Draws the trailing controls of one suggested-user row. A user whose uid is in selectedIds gets
 * only a check icon. Otherwise the row shows an Add or Added text button and, while the user is
 * not yet added, a dismiss cross. The click callbacks are wrapped in action objects that carry
 * isAdded, so tapping Added does nothing.
 */
package app.relationship

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.model.BasicUserUi
import app.ui.model.RelationshipStatusUi as FriendRequestStatus
import app.ui.model.FriendRequestStatusUi
import com.evraro.ft.R

@Suppress("ktlint:standard:function-naming")
internal class RelationshipSuggestionRow(
    private val selectedIds: List<String>,
    private val user: BasicUserUi,
    private val onAddClick: (BasicUserUi) -> Unit,
    private val item: FriendRequestStatusUi,
    private val onDismiss: (BasicUserUi) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, index: Int) {
        if ((index and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val userId = user.uid
            val isSelected = selectedIds.contains(userId)
            val modifier = Modifier

            if (isSelected) {
                CheckIcon(
                    modifier = modifier.padding(horizontal = Spacing.itemPadding).size(24.dp),
                    composer = composer,
                )
            } else {
                // Only a Sent status counts as added; any other status shows the Add label, brand
                // colors and the dismiss button.
                val isAdded =
                    user.status == FriendRequestStatus.Sent
                val label =
                    if (isAdded) R.string.relationship_added else R.string.relationship_add
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val padding = Spacing.itemPadding
                    // When the user is not added, the end padding is 0.dp and the cross button
                    // sits directly after the text.
                    TextButton(
                        label = stringResource(label),
                        modifier = modifier.padding(start = padding, end = if (isAdded) padding else 0.dp),
                        colors = (if (isAdded) ThemeHolder.localTheme.current.placeholder else ThemeHolder.localTheme.current.brand),
                        onClick = SuggestedUserClickAction(item, onAddClick, isAdded),
                        composer = composer,
                    )
                    if (!isAdded) {
                        // isSelected is passed into the isAdded slot; in this branch it is always
                        // false, so dismissal is never blocked here.
                        IconButton(
                            onClick = DismissSuggestedUserAction(item, onDismiss, isSelected),
                            content = RelationshipComposables.crossIconComposable,
                            composer = composer,
                        )
                    }
                }
            }
        }
    }
}
