/*
 * Lists the states of the suggestions tab. isRefreshing travels with the lists, so a state can be
 * refreshing and still show its content.
 */
package app.pelnolia.suggestions

import app.entities.Contact
import app.pelnolia.friends.EmptyRowUi
import app.paging.PagingState
import app.ui.model.BasicUserUi

/**
 * The suggestions tab. loadingUsers holds the uids whose friend request is being sent.
 */
sealed interface SuggestionsViewState {
    object Loading : SuggestionsViewState

    data class Content(
        val contacts: PagingState<BasicUserUi>,
        val suggestions: PagingState<BasicUserUi>,
        val loadingUsers: List<String>,
        val isRefreshing: Boolean,
    ) : SuggestionsViewState

    data class InviteContacts(val contacts: PagingState<Contact>, val isRefreshing: Boolean) : SuggestionsViewState

    /**
     * Suggestions stay listed here, with the empty row shown in the contacts' place.
     */
    data class PermissionRequired(
        val emptyRow: EmptyRowUi,
        val suggestions: PagingState<BasicUserUi>,
        val loadingUsers: List<String>,
        val isRefreshing: Boolean,
    ) : SuggestionsViewState

    data class Empty(val emptyRow: EmptyRowUi) : SuggestionsViewState
}
