/*
 * Draws one row of a lazy list for a contact already on the app, found by index in the given
 * items. A row with user data shows the full name, user name and avatar, and its scan-contact
 * action passes the item to the click callback.
 */
package app.weltelor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.AvatarListItem
import com.google.android.gms.internal.firebase_auth_api.UserAvatars
import app.logging.Logger2 as Logger

/**
 * Displays the contacts that already use the app.
 */
internal class ContactItemsRenderer(
        private val items: List<ContactListItem>,
        private val onItemClick: (ContactListItem) -> Unit
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws, so the caller must pass indices below the list's size.
        val item = items[index]
        val contact = item.contact

        val user = contact.basicUser
        // Without basicUser nothing is drawn for this row, and only a log line is written.
        if (user == null) {
            Logger.rootTree.log("Scan contact missing basic user data")
        } else {
            // The contact name shows as the third line only when it differs from the user's full
            // name, and tapping the row itself does nothing.
            AvatarListItem(
                    primaryText = user.fullName,
                    secondaryText = user.userName,
                    tertiaryText = contact.name.takeIf { it != user.fullName },
                    avatarImage = UserAvatars.avatarOf(user),
                    modifier = Modifier.animateItemPlacement(),
                    secondaryAction = { ScanContactComposable(contact = item, onInviteClicked = { onItemClick(item) }) },
                    onClick = {}
            )
        }
    }
}
