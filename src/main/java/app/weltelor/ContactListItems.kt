/*
 * Draws one row per contact not on the app, with name, avatar, a phone-number subtitle and
 * trailing invite content that receives onPhoneNumberSelected. Item reads contacts by position, so
 * the index must fall within that list.
 */
package app.weltelor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import app.ui.AvatarListItem
import avatar.AvatarInfo

class ContactListItems(
    private val contacts: List<ContactNotOnEvraRo>,
    private val onPhoneNumberSelected: (String) -> Unit
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = contacts[index]
        val contact = item.contact
        // With exactly one number, that number is the subtitle; zero or several numbers show the
        // count string, so 3 numbers fill the message with 3.
        AvatarListItem(
            title = contact.name,
            subtitle = if (contact.phoneNumbers.size == 1) {
                contact.phoneNumbers.first()
            } else {
                stringResource(
                    R.string.setup_contactsScan_multiplePhoneNumbers,
                    contact.phoneNumbers.size
                )
            },
            avatar = AvatarInfo(
                username = contact.name,
                photoUri = contact.photoUri
            ),
            modifier = Modifier.animateItemPlacement(),
            trailingContent = {
                ContactNotOnEvraRoContent(item, onPhoneNumberSelected)
            },
            onClick = {}
        )
    }
}
