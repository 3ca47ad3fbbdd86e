/*
 * Publishes suggested users who are not among the contacts, and loads fresh suggestions while
 * refreshing contacts. The suggestions flow recomputes its filtered list for each pair that zipTwo
 * emits from the suggestions state and the contacts flow. A load result goes through that state
 * rather than being returned. loadSuggestions reports a suggestions failure first, and otherwise
 * the outcome of the contacts refresh.
 */
package app.relationship.delegates

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.zipTwo
import contact.ContactsFlowMapper
import contact.ContactsRepositoryHolder
import contact.RefreshContactsUseCase
import app.entities.BasicUser
import app.error.ClientError
import app.jalvitix.FriendRepository
import contacts.ContactsRefreshMode as RefreshType
import errors.RefreshContactsError
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * Loads contacts and suggested users, and exposes the suggestions.
 */
class SuggestionsUseCase(
    val repository: FriendRepository,
    exposedContactsHolder: ContactsRepositoryHolder,
    private val contactSource: RefreshContactsUseCase
) {
    /**
     * mapLatest cancels the filtering for an older pair once a newer pair arrives.
     */
    val suggestions: Flow<List<BasicUser>> = zipTwo(
        repository.getSuggestionsState(),
        ContactsFlowMapper(exposedContactsHolder.repository.getContactsFlow())
    ).mapLatest { (friendRelationships, contacts) ->
        // Users already found among the contacts are left out of the suggestions.
        val contactMemberUids = contacts.mapNotNull { it.basicUser?.uid }
        // For example, contact uids [a, b] and suggested uids [a, c] give [c]; contacts without a
        // basic user add no uid.
        friendRelationships.users.filter {
            !contactMemberUids.contains(it.uid)
        }
    }

    suspend fun loadSuggestions(refreshMode: RefreshType): Result<ClientError, Unit> = coroutineScope {
        // Contacts and suggested users are loaded concurrently.
        val contactJob = async { contactSource(refreshMode) }

        val suggestionsJob = async { repository.loadSuggestionsJob(refreshMode) }

        // Suggestions are awaited first, so their failure wins over a contacts failure;
        // coroutineScope still waits for the contacts job to finish before returning.
        val suggestedUsersResult = suggestionsJob.await()
        if (suggestedUsersResult is Failure) return@coroutineScope suggestedUsersResult
        // A client error is kept, while a missing permission becomes a generic UnexpectedError.
        when (val contactSourceResult = contactJob.await()) {
            is Success -> Success(contactSourceResult.value)
            is Failure -> when (val permissionStatus = contactSourceResult.value) {
                is RefreshContactsError.ClientError ->
                    Failure(permissionStatus.error)
                is RefreshContactsError.NoContactPermission ->
                    Failure(ClientError.UnexpectedError(Throwable("Permission not granted")))
            }
        }
    }
}
