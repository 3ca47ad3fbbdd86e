/*
 * Models the contacts screen as a closed set of states: loading, missing contact permission,
 * suggestions without that permission, contacts not on EvraRo, and suggestions alongside contacts
 * on EvraRo. Each state that carries lists also implements RefreshState, so isRefreshing can be
 * read without matching each case.
 */
package app.contacts

import app.common.util.Async
import app.ui.model.BasicUserUi
import app.ui.model.ContactListItem

sealed interface ContactsState {

    object ContactsLoading : ContactsState

    data class PermissionContactMissing(
        val emptyFriendPlaceholder: EmptyFriendPlaceholder,
    ) : ContactsState

    data class SuggestionsWithoutContactPermission(
        val emptyFriendPlaceholder: EmptyFriendPlaceholder,
        val suggestions: Async<BasicUserUi>,
        val itemsLoading: List<String>,
        override val isRefreshing: Boolean
    ) : ContactsState, RefreshState

    data class ContactsNotOnEvraRo(
        val contactsNotOnEvraRo: Async<ContactListItem>,
        override val isRefreshing: Boolean
    ) : ContactsState, RefreshState

    data class SuggestionsAndContactsOnEvraRo(
        val contactsOnEvraRo: Async<ContactListItem>,
        val suggestions: Async<BasicUserUi>,
        val itemsLoading: List<String>,
        override val isRefreshing: Boolean,
    ) : ContactsState, RefreshState
}
