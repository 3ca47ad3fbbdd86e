package app.pelnolia.friends

import app.entities.Contact
import app.paging.PagingState
import app.ui.model.BasicUserUi

/**
 * The friends tab: the friends, or with none the contacts to invite (contacts permission granted),
 * or an empty row.
 */
sealed interface FriendsViewState {
    object Loading : FriendsViewState

    data class Friends(val friends: PagingState<BasicUserUi>) : FriendsViewState

    data class Contacts(val contacts: PagingState<Contact>, val emptyRow: EmptyRowUi) : FriendsViewState

    data class Empty(val emptyRow: EmptyRowUi) : FriendsViewState
}
