package app.weltelor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.entities.Contact

// The rows and header that ContactListBuilder2 puts in the contacts step's list, each drawn by the
// class that holds it (ContactItemsRenderer, InviteHeaderItems, ContactListItems).

/** A contact on the app is keyed by its user's id. */
internal val Contact.id: String get() = basicUser?.uid ?: name

/** A contact on the app; its Add sends the user's id. */
@Composable
internal fun LazyItemScope.ContactListOnEvraRoItemCompose(contactOnEvraRo: ContactOnEvraRo, onContactClick: (String) -> Unit) =
    with(ContactItemsRenderer(listOf(contactOnEvraRo)) { onContactClick(it.contact.id) }) { invoke(0) }

@Composable
internal fun LazyItemScope.InviteContactHeaderCompose(state: WelteLorViewState.ContactLoaded) =
    with(InviteHeaderItems(state)) { Item() }

/** A contact not on the app; its Invite sends the number picked. */
@Composable
internal fun LazyItemScope.ContactsListNotOnEvraRoItemCompose(contactNotOnEvraRo: ContactNotOnEvraRo, onInviteClick: (String) -> Unit) =
    with(ContactListItems(listOf(contactNotOnEvraRo), onInviteClick)) { Item(0) }

/** The Invite/Invited button at the end of a contact not on the app's row, with its number chooser. */
@Composable
internal fun ContactNotOnEvraRoContent(contact: ContactNotOnEvraRo, onPhoneNumberSelected: (String) -> Unit) =
    PhoneNumberPicker(contact, onPhoneNumberSelected)
