package app.relationship.delegates

import app.paging.LoadStatus as LoadState
import app.paging.PagedState as PagingState
import contacts.ContactsRefreshMode as RefreshType
import app.common.util.zipTwo
import contact.ContactsHolder as ContactsDataSourceHolder
import contact.ContactsFlowMapper
import contact.ContactsRepositoryHolder
import contact.ContactsRepositoryHolder2 as ContactsStore
import contact.ContactsUseCaseHolder
import contact.RefreshContactsUseCase
import app.entities.Contact
import app.ui.model.BasicUserUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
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
            status = LoadState.Idle,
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
        contactsQuery.repository.getContacts("").collect { lists ->
            contactsState.update {
                it.copy(
                    status = LoadState.Idle,
                    items = lists.contactsNotOnApp
                )
            }
        }
    }

    /* ────────────────────────────────────────────────────────────────────
     * Exposed flow → list (distinct by phone numbers)
     * ────────────────────────────────────────────────────────────────── */
    // While collected, the contact lists are read into contactsState.
    val notOnApp: Flow<PagingState<Contact>> =
        merge(flow<Nothing> { collectContacts() }, contactsState)
            .map {
                // (prevent duplicates UI side)
                val unique = it.items.distinctBy { it.phoneNumbers }
                // Only this exposed copy is deduplicated, and contactsState keeps every item.
                // Contacts with equal phoneNumbers lists collapse to the first one.
                it.copy(items = unique)
            }


    // Contacts paired with the current load state, distinct by user id
    val onApp: Flow<PagingState<Contact>> = zipTwo(
        loadState,
        ContactsFlowMapper(contactsRepositoryHolder.repository.getContactsFlow())
    ).mapLatest { (state, contacts) ->
        val paging = PagingState(
            status = state,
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
     *  • Initial / Manual / IfEmpty     → Initial
     *  • Background / ForceRefresh     → Refresh
     *  • More                          → More
     *  • At the end, revert to Idle
     */
    suspend fun refreshContacts(reason: RefreshType) {


        /* set state reflecting the request */
        val state = when (reason) {
            // Initial, Manual and IfEmpty all map to LoadState.Initial, so collectors of loadState
            // cannot tell them apart.
            RefreshType.Initial, RefreshType.IfEmpty -> LoadState.Initial
            RefreshType.Manual -> LoadState.Initial
            RefreshType.Background, RefreshType.ForceRefresh -> LoadState.Refresh
            RefreshType.More -> LoadState.More
        }

        // The error is cleared before the loader runs, so an earlier error is not shown during
        // this refresh.
        contactsState.update {
            it.copy(
                status = state,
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
                status = LoadState.Idle,
                error = null
            )
        }
    }

    /** Reads the address book and sends it, the first time or after the permission is granted. */
    suspend fun load() = refreshContacts(RefreshType.Initial)

    /** Hides the contact's user from the contacts on the app. */
    suspend fun hide(user: BasicUserUi) {
        contactsSource.contactsSource.removeContact(user.uid)
    }
}
