package app.relationship.delegates

import app.common.list.LoadState
import app.common.list.PagingState
import app.common.list.RefreshType
import app.common.util.zipTwo
import app.contacts.ContactsDataSourceHolder
import contact.ContactsRepositoryHolder
import app.contacts.ContactsStore
import contact.ContactsUseCaseHolder
import contact.RefreshContactsUseCase
import app.entities.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

class ContactsDelegate(
    contactsRepositoryHolder: ContactsRepositoryHolder,
    private val contactsLoader: RefreshContactsUseCase,
    private val contactsStore: ContactsStore,
    private val contactsSource: ContactsDataSourceHolder,
    private val contactsQuery: ContactsUseCaseHolder,
) {

    /** Contacts list with its load state.  Initial `loadState = Idle`. */
    private val contactsState = MutableStateFlow(
        PagingState(
            loadState = LoadState.Idle,
            error = null,
            items = listOf<Contact>(),
            hasMore = true
        )
    )

    /**
     * Load state of the current refresh; Idle while no refresh is running.
     * Consumers can collect this directly.
     */
    val loadState = MutableStateFlow<LoadState>(LoadState.Idle)

    /* ────────────────────────────────────────────────────────────────────
     * Search results → list items
     * ────────────────────────────────────────────────────────────────── */

    suspend fun collectContacts() {
        // The query is empty. Each emission replaces the whole item list with contactsNotOnApp and
        // resets the load state to Idle. This call suspends for as long as the search flow keeps
        // emitting.
        contactsQuery.search("").collect { lists ->
            contactsState.update {
                it.copy(
                    loadState = LoadState.Idle,
                    items = lists.contactsNotOnApp
                )
            }
        }
    }

    /* ────────────────────────────────────────────────────────────────────
     * Exposed flow → list (distinct by phone numbers)
     * ────────────────────────────────────────────────────────────────── */
    val distinctContacts: Flow<PagingState<Contact>> =
        contactsState
            .map {
                // (prevent duplicates UI side)
                val unique = it.items.distinctBy { it.phoneNumbers }
                // Only this exposed copy is deduplicated, and contactsState keeps every item.
                // Contacts with equal phoneNumbers lists collapse to the first one.
                it.copy(items = unique)
            }


    // Contacts paired with the current load state, distinct by user id
    val contactsOnApp: Flow<PagingState<Contact>> = zipTwo(
        loadState,
        contactsRepositoryHolder.contactsFlow()
    ).mapLatest { (state, contacts) ->
        val paging = PagingState(
            loadState = state,
            error = null,
            items = contacts,
            hasMore = null
        )
        // Keeps the first contact for each uid. Every contact with a null basicUser shares the
        // null key, so only one of them survives.
        paging.copy(items = paging.items.distinctBy { it.basicUser?.uid })
    }


    /* ────────────────────────────────────────────────────────────────────
     * Refresh-specific load state
     * ────────────────────────────────────────────────────────────────── */

    /**
     * Central refresh helper:
     *
     *  • Initial / Allow → Initial
     *  • Automatic       → Refresh
     *  • Limited         → More
     *  • At the end, revert to Idle
     */
    suspend fun refreshContacts(reason: RefreshType) {


        /* set state reflecting the request */
        val state = when (reason) {
            // Initial and Allow both map to LoadState.Initial, so collectors of loadState cannot
            // tell them apart.
            RefreshType.Initial -> LoadState.Initial
            RefreshType.Allow -> LoadState.Initial
            RefreshType.Automatic -> LoadState.Refresh
            RefreshType.Limited -> LoadState.More
        }

        // The error is cleared before the loader runs, so an earlier error is not shown during
        // this refresh.
        contactsState.update {
            it.copy(
                loadState = LoadState.Initial,
                error = null
            )
        }

        // loadState holds the reason-specific state only while contactsLoader runs. It goes back
        // to Idle once the loader returns.
        this.loadState.value = state
        contactsLoader(reason)
        this.loadState.value = LoadState.Idle
        contactsState.update {
            it.copy(
                loadState = LoadState.Idle,
                error = null
            )
        }
    }
}
