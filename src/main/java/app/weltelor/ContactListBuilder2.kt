/*
 * Fills a lazy list from a ContactLoaded state in up to two sections: contacts on EvraRo, whose
 * rows get onContactClick, then contacts not on EvraRo, whose rows get onInviteClick. Each section
 * is emitted only when its list is non-empty. Each section opens with a header item keyed by a
 * string resource id.
 */
package app.weltelor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.evraro.ft.R

class ContactListBuilder2(
    private val state: WelteLorViewState.ContactLoaded,
    private val onContactClick: (String) -> Unit,
    private val onInviteClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            val contactsOnEvraRo = state.contactListOnEvraRo
            if (contactsOnEvraRo.isNotEmpty()) {
                item(
                    key = R.string.setup_contactsScan_headerContactsUsingEvraRoList,
                    content = WelteLorComposables.headerComposable
                )

                // Rows are keyed by contact id, so Compose can keep each row's state when the list
                // changes order.
                items(
                    contactsOnEvraRo,
                    key = { c: ContactOnEvraRo -> c.contact.id },
                    itemContent = { contactOnEvraRo ->
                        ContactListOnEvraRoItemCompose(
                            contactOnEvraRo = contactOnEvraRo,
                            onContactClick = onContactClick
                        )
                    }
                )
            }

            val listNotOnEvraRo = state.contactListNotOnEvraRo
            if (listNotOnEvraRo.isNotEmpty()) {
                item(
                    key = R.string.relationship_invite_contacts_title,
                    content = @Composable { InviteContactHeaderCompose(state) }
                )

                // Rows are keyed by the hash of the first phone number, so every contact in this
                // list needs at least one number.
                items(
                    listNotOnEvraRo,
                    key = { it: ContactNotOnEvraRo -> it.contact.phoneNumbers[0].hashCode() },
                    itemContent = { contactNotOnEvraRo ->
                        ContactsListNotOnEvraRoItemCompose(
                            contactNotOnEvraRo = contactNotOnEvraRo,
                            onInviteClick = onInviteClick
                        )
                    }
                )
            }
        }
    }
}
