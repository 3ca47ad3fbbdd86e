/*
 * Declares the friends data contract as signatures only. Five relationship lists are read as
 * RelationshipFlow and the contacts as a Flow<ContactsState>. Single actions and reload jobs are
 * suspending and mostly return a Result, whose left side is the failure type. Three clear
 * functions drop pending changes, stored friends, or whatever clear covers.
 */
package app.jalvitix

import app.common.util.Result
import app.entities.BasicUser
import app.entities.ContactLists
import app.entities.ContactsState
import app.error.ClientError
import app.jalvitix.RelationshipListManager.RelationshipFlow
import contacts.ContactsRefreshMode
import feed.EntryPoint
import feed.LoadState
import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow

/**
 * Friends, friend requests (received and sent), suggestions, hidden users and contacts on the
 * app. Each list is a cached flow; the *Job functions reload it through the throttled job runner.
 */
interface FriendRepository {
    /**
     * Each of the five list getters returns the same RelationshipFlow type from
     * RelationshipListManager, so callers tell the lists apart only by which getter they call.
     */
    fun getFriendsState(): RelationshipFlow

    fun getRequestsReceivedState(): RelationshipFlow

    fun getRequestsSentState(): RelationshipFlow

    fun getSuggestionsState(): RelationshipFlow

    fun getSelteBexState(): RelationshipFlow

    /**
     * Contacts come two ways: getContactsFlow is a plain function that returns a
     * Flow<ContactsState>, while getContacts is suspending and takes the uid whose ContactLists it
     * yields.
     */
    fun getContactsFlow(): Flow<ContactsState>

    suspend fun getContacts(uid: String): Flow<ContactLists>

    /**
     * A failure carries a ClientError and a success carries one RelationshipFeed; cursor is
     * nullable, so the call can be made without one.
     */
    suspend fun getMutualFriends(uid: String, cursor: String?): Result<ClientError, RelationshipFeed>

    /**
     * Unlike the other actions, addFriend fails with a LoadState rather than a ClientError and
     * yields the BasicUser on success; it also takes the EntryPoint the request came from.
     */
    suspend fun addFriend(uid: String, entryPoint: EntryPoint): Result<LoadState, BasicUser>

    suspend fun acceptFriendRequest(uid: String): Result<ClientError, Unit>

    suspend fun rejectFriendRequest(uid: String): Result<ClientError, Unit>

    suspend fun cancelFriendRequest(uid: String): Result<ClientError, Unit>

    suspend fun deleteFriend(uid: String): Result<ClientError, Unit>

    /**
     * removeSuggestions and unHideUser take the whole BasicUser, where the other actions take only
     * a uid.
     */
    suspend fun removeSuggestions(user: BasicUser): Result<ClientError, Unit>

    suspend fun unHideUser(user: BasicUser): Result<ClientError, Unit>

    /**
     * removeContact and removeUserFromAllLocalSources return no Result, so a caller gets no
     * failure value back from them.
     */
    suspend fun removeContact(uid: String)

    suspend fun removeUserFromAllLocalSources(uid: String)

    /**
     * Each load job takes a ContactsRefreshMode and reports only Unit or a ClientError;
     * refreshContactsJob also takes two strings, first and second, in that order.
     */
    suspend fun loadFriendsJob(contactsRefreshMode: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun loadFriendRequestsReceivedJob(contactsRefreshMode: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun loadFriendRequestsSentJob(contactsRefreshMode: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun loadSuggestionsJob(contactsRefreshMode: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun loadSelteBexJob(contactsRefreshMode: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun refreshContactsJob(
        contactsRefreshMode: ContactsRefreshMode,
        first: String,
        second: String
    ): Result<ClientError, Unit>

    /**
     * These three clear functions are suspending and return nothing, so a caller cannot tell
     * whether they succeeded.
     */
    suspend fun clearPendingChanges()

    suspend fun clearStoredFriends()

    suspend fun clear()
}
