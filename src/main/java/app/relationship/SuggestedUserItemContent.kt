/*
 * Renders one suggested user in a lazy list. It looks up the item by index, shows its user through
 * UserListItem and places RelationshipSuggestionRow as the trailing content. Clicking the whole
 * row calls onClick, while the row's buttons call onAddClick and onDismiss. The composer may skip
 * the whole call when neither the scope nor the index has changed.
 */
package app.relationship

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.collections.ReadOnlyList
import app.ui.UserListItem
import app.ui.model.BasicUserUi
import app.ui.model.FriendRequestStatusUi
import com.google.android.gms.internal.firebase_auth_api.l7_2
import timber.log.Timber

internal class SuggestedUserItemContent(
    private val items: ReadOnlyList<FriendRequestStatusUi>,
    private val selectedIds: List<String>,
    private val onAddClick: (BasicUserUi) -> Unit,
    private val onDismiss: (BasicUserUi) -> Unit,
    private val onClick: (BasicUserUi) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Mark the scope and index as changed or unchanged before deciding whether to skip.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(lazyItem)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: changed 128 with scope and index unchanged gives 128|2|16 = 146, which survives
        // the 0x2db mask and allows a skip. Changed 0 gives 18 and renders.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items.get(index)
            val user = item.user
            // An item without user data renders no row at all. The message only goes to
            // Timber.d.
            if (user == null) {
                Timber.d("missing basic user data")
            } else {
                val name = item.name
                // A username of sam with a name of Sam gives the subtitle Sam; equal strings give
                // no subtitle.
                val subtitle = if (name != user.username) name else null
                UserListItem(
                    user.username,
                    user.fullname,
                    subtitle,
                    l7_2.r(user),
                    with(lazyItem) { Modifier.animateItemPlacement() },
                    composableLambda(
                        composer,
                        -761821017,
                        true,
                        RelationshipSuggestionRow(selectedIds, user, onAddClick, item, onDismiss),
                    ),
                    UserSelectionAction(onClick, user),
                    composer = composer,
                )
            }
        }
    }
}
