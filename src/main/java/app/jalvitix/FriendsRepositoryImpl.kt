/*
 * Coordinates five relationship lists and a contacts sync that writes the local syncState rows.
 * Each list is a RelationshipListManager that pairs one local store with a remote fetch. Callers
 * observe a list through its getter and reload it through a job method. The job method runs the
 * matching load inside jobScheduler.throttle under its own key and logs the outcome. Mutations
 * change a local store before calling the server, so observers update at once. removeSuggestions,
 * unHideUser and removeContact undo that change when the server call fails. The contacts sync
 * hashes device contacts, sends the hashes to the server and stores the matched users as rows.
 */
package app.jalvitix

import logging.logFailure
import logging.logResult
import logging.logWarning
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.zipTwo
import app.contacts.hash.ContactHasher
import app.contacts3.ContactsManager
import app.entities.BasicUser
import app.entities.ContactLists
import app.entities.ContactsState
import app.error.ClientError
import app.error.toGenericThrowable
import app.jalvitix.RelationshipListManager.RelationshipFlow
import app.jalvitix.model.FriendRequestStatus
import app.network2.ThrottleJobsManager
import app.items.FriendsDataSource
import contacts.ContactsRefreshMode
import feed.EntryPoint
import feed.LoadState
import feed.RelationshipFeed
import jalvitix.data.RemoteFriendsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import rum.sdk.Logger2

internal class FriendsRepositoryImpl(
    private val remoteSource: RemoteFriendsDataSource,
    private val localSource: FriendsDataSource,
    private val contactsSource: ContactsManager,
    private val friendMapper: ContactHasher,
    private val logger: Logger2,
    private val jobScheduler: ThrottleJobsManager
) : FriendRepository {

    /**
     * Friends list. Its fetch ignores the argument the manager supplies, while the four other
     * lists forward it to their remote call.
     */
    private val friendsStore = RelationshipListManager(
        localDataSource = localSource.primaryStore,
        fetchRelationships = { remoteSource.getFriends() }
    )
    private val friendsState = friendsStore.usersFlow

    /**
     * Received requests are kept in secondaryStore. acceptFriendRequest and rejectFriendRequest
     * edit this store before calling the server.
     */
    private val requestsReceivedStore = RelationshipListManager(
        localDataSource = localSource.secondaryStore,
        fetchRelationships = { remoteSource.getFriendRequestsReceived(it) }
    )
    private val requestsReceivedState = requestsReceivedStore.usersFlow

    /**
     * Sent requests are kept in blockedStore. cancelFriendRequest removes users from it, and
     * addFriend refreshes it after a successful request.
     */
    private val requestsSentStore = RelationshipListManager(
        localDataSource = localSource.blockedStore,
        fetchRelationships = { remoteSource.getFriendRequestsSent(it) }
    )

    private val requestsSentState = requestsSentStore.usersFlow

    /**
     * Suggestions live in cacheStore. removeSuggestions moves a user out of it into requestStore,
     * and unHideUser moves one back.
     */
    private val suggestionsStore = RelationshipListManager(
        localDataSource = localSource.cacheStore,
        fetchRelationships = { remoteSource.getSuggestions(it) }
    )
    private val suggestionsState = suggestionsStore.usersFlow

    /**
     * Backed by requestStore, the same store that removeSuggestions adds to and unHideUser removes
     * from.
     */
    private val selteBexStore = RelationshipListManager(
        localDataSource = localSource.requestStore,
        fetchRelationships = { remoteSource.getSelteBex(it) }
    )
    private val selteBexState = selteBexStore.usersFlow

    /**
     * Raw rows written by refreshContacts. getContacts reads these unfiltered rows, while contacts
     * below is the status-filtered view returned by getContactsFlow.
     */
    private val contactsFlow = localSource.syncState.rows
    private val contacts = ContactsFlow(contactsFlow)

    override fun getFriendsState(): RelationshipFlow {
        return friendsState
    }

    /**
     * Each load method refreshes one manager with the given mode. It passes the result through
     * logResult, tagged with the method name and mode, and returns what logResult gives back.
     */
    private suspend fun loadFriendRequestsSent(
        contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> = requestsSentStore
        .refresh(contactsRefreshMode)
        .logResult(
            logger = logger,
            className = "FriendsRepositoryImpl",
            methodName = "loadFriendRequestsSent",
            contactsRefreshMode
        )

    private suspend fun loadFriends(
        contactsRefreshMode: ContactsRefreshMode
    ) = friendsStore
        .refresh(contactsRefreshMode)
        .logResult(
            logger = logger,
            className = "FriendsRepositoryImpl",
            methodName = "loadFriends",
            contactsRefreshMode
        )

    private suspend fun loadSelteBex(
        contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> = selteBexStore
        .refresh(contactsRefreshMode)
        .logResult(
            logger = logger,
            className = "FriendsRepositoryImpl",
            methodName = "loadSelteBex",
            contactsRefreshMode
        )

    private suspend fun loadSuggestions(contactsRefreshMode: ContactsRefreshMode) =
        suggestionsStore
            .refresh(contactsRefreshMode)
            .logResult(
                logger = logger,
                className = "FriendsRepositoryImpl",
                methodName = "loadSuggestions",
                contactsRefreshMode
            )

    /**
     * Runs the whole contacts sync. first and second go to the contacts manager's refresh and into
     * the log, and the sync then works from whatever contacts the manager has cached.
     */
    private suspend fun refreshContacts(
        first: String, second: String
    ): Result<ClientError, Unit> {

        contactsSource.refresh(first, second)
        val currentContacts = contactsSource.getCachedContacts()
        // The keys of this map are the hashes sent to the server. The map itself is also handed to
        // buildSyncResult along with the users returned.
        val map = friendMapper.hashContacts(currentContacts)
        val hashList = map.keys.map { it }

        val result = remoteSource.fetchUsers(hashList)

        return when (result) {
            is Failure -> {
                // A failed lookup is logged here and again by logResult below, and the stored rows
                // are left untouched.
                logFailure(
                    logger = logger,
                    className = "FriendsRepositoryImpl",
                    message = "Failed to getContactsOnApp",
                    result.value.toGenericThrowable()
                )
                Failure(result.value)
            }

            is Success -> {
                // The last argument is passed as true here, whereas getContacts passes false when
                // no rows are stored.
                val mapper =
                    ContactHasher.buildSyncResult(result.value, map, currentContacts, true)
                // All rows are replaced with the unfiltered matches; ContactsFlow filters by
                // status only when the rows are read.
                localSource.syncState.replaceAllRows(mapper.contactsOnAppNotFiltered)

                Success(Unit)
            }
        }.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl",
            methodName = "refreshContacts",
            first, second
        )
    }

    private suspend fun loadFriendRequestsReceived(
        contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> = requestsReceivedStore
        .refresh(contactsRefreshMode)
        .logResult(
            logger = logger,
            className = "FriendsRepositoryImpl",
            methodName = "loadFriendRequestsReceived",
            contactsRefreshMode
        )

    override suspend fun cancelFriendRequest(
        uid: String
    ): Result<ClientError, Unit> {
        // The user is removed locally before the server call, so observers see the change at once
        // whatever the server answers.
        requestsSentStore.localDataSource.removeUser(uid)

        // The success value is dropped in favour of Unit, and a failure is rebuilt so that it
        // keeps the ClientError type.
        return when (val result = remoteSource.updateFriendRequest(uid, FriendRequestStatus.canceled)) {
            is Success -> {
                Success(Unit)
            }

            is Failure -> {
                Failure(result.value)
            }
        }.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl", methodName = "cancelFriendRequest",
            uid
        )
    }

    override suspend fun clear() {
        contactsSource.clearContacts()
        localSource.fetchFriends()
    }

    override suspend fun getMutualFriends(
        uid: String,
        cursor: String?
    ): Result<ClientError, RelationshipFeed> {
        return when (val result = remoteSource.getMutualFriends(uid, cursor)) {
            is Success -> {
                // Copies next and data into a RelationshipFeed. Unlike most remote calls in this
                // class, the result is not logged.
                Success(result.value
                        .let { RelationshipFeed(it.next, it.data) }
                    )
            }

            is Failure -> {
                Failure(result.value)
            }
        }
    }

    override suspend fun deleteFriend(uid: String
    ): Result<ClientError, Unit> {
        // Same order as cancelFriendRequest: the friend leaves the local list before the server is
        // asked.
        friendsStore.localDataSource.removeUser(uid)
        return when (val result = remoteSource.deleteFriends(uid)) {
            is Success -> {
                Success(Unit)
            }
            is Failure -> {
                Failure(result.value)
            }
        }.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl", methodName = "deleteFriend",
            uid
        )
    }

    override fun getRequestsReceivedState(): RelationshipFlow {
        return requestsReceivedState
    }

    override fun getSelteBexState(): RelationshipFlow {
        return selteBexState
    }

    override fun getRequestsSentState(): RelationshipFlow {
        return requestsSentState
    }

    override suspend fun addFriend(
        uid: String, entryPoint: EntryPoint
    ): Result<LoadState, BasicUser> {
        val result = remoteSource.addFriend(uid, entryPoint)
        when (result) {
            is Success -> {
                // Only the list the request came from is marked as sent. A suggestion is marked in
                // suggestionsStore and a contact in the sync rows; any other entry point marks
                // nothing.
                if (entryPoint == EntryPoint.suggestion) {
                    suggestionsStore.localDataSource.markUserSent(uid)
                } else if (entryPoint == EntryPoint.contact) {
                    localSource.syncState.markSentById(uid)
                }
                // Called directly rather than through jobScheduler. Its own result is ignored, and
                // the method returns the addFriend result.
                requestsSentStore.refresh(ContactsRefreshMode.ForceRefresh)
            }

            is Failure -> {
                // A LoadState.Failure carries a client error and is logged as a failure. Empty,
                // Idle, Ready and Loading each stand for a friend or pending-request limit and are
                // logged as warnings. Any other state is not logged.
                val error = result.value

                if (error is LoadState.Failure)
                    logFailure(
                        logger = logger,
                        className = "FriendsRepositoryImpl", message = "addFriend",
                        error.genericError.toGenericThrowable()
                    )
                else if (error == LoadState.Empty)
                    logWarning(
                        logger = logger,
                        className = "FriendsRepositoryImpl",
                        message = "addFriend",
                        Throwable("MyProfileHasTooManyFriends")
                    )
                else if (error == LoadState.Idle)
                    logWarning(
                        logger = logger,
                        className = "FriendsRepositoryImpl",
                        message = "addFriend",
                        Throwable("FriendHasTooManyFriendRequestsPending")
                    )
                else if (error == LoadState.Ready)
                    logWarning(
                        logger = logger,
                        className = "FriendsRepositoryImpl",
                        message = "addFriend",
                        Throwable("FriendHasTooManyFriends")
                    )
                else if (error == LoadState.Loading)
                    logWarning(
                        logger = logger,
                        className = "FriendsRepositoryImpl",
                        message = "addFriend",
                        Throwable("MyProfileHasTooManyFriendRequestsPending")
                    )
            }
        }
        // Returned unchanged, so callers see the LoadState error rather than a ClientError.
        return result
    }

    /**
     * Returns the one shared filtered wrapper; each collector starts its own collection of the
     * rows.
     */
    override fun getContactsFlow(): ContactsFlow {
        return contacts
    }

    override fun getSuggestionsState(): RelationshipFlow {
        return suggestionsState
    }

    override suspend fun refreshContactsJob(
        contactsRefreshMode: ContactsRefreshMode, first: String, second: String
    ): Result<ClientError, Unit> {
        // The throttle's lambda argument is unused here. The mode only drives jobScheduler, while
        // first and second pass straight to refreshContacts.
        return jobScheduler.throttle(
            contactsRefreshMode, "REFRESH_CONTACT_JOB"
        ) { refreshContacts(first, second) }
    }

    override suspend fun removeSuggestions(user: BasicUser): Result<ClientError, Unit> {
        // The value returned by removeUser is kept so it can be handed to handleEvent if the
        // server call fails. The user also appears in requestStore before the server confirms the
        // change.
        val update = suggestionsStore.localDataSource.removeUser(user.uid)
        localSource.requestStore.addUsers(listOf(user))
        val result = remoteSource.removeSuggestion(user.uid)

        when (result) {
            is Failure -> {
                // Both local steps are undone: the suggestions store receives the saved update,
                // and the user leaves requestStore again.
                suggestionsStore.localDataSource.handleEvent(update)
                localSource.requestStore.removeUser(user.uid)

            }

            is Success -> {}
        }
        // Returns the server result whichever branch ran.
        return result.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl", methodName = "removeSuggestions",
            user.uid
        )
    }

    override suspend fun loadFriendsJob(contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> {
        return jobScheduler.throttle(
            contactsRefreshMode, "LOAD_FRIENDS_JOB"
        ) {
            // it is the value the throttle passes to the lambda, used here as the refresh mode.
            loadFriends(it)
        }
    }

    override suspend fun removeUserFromAllLocalSources(uid: String) {
        // Covers all six local stores. The contact sync rows use excludeByValue instead of
        // removeUser.
        localSource.primaryStore.removeUser(uid)
        localSource.syncState.excludeByValue(uid)
        localSource.cacheStore.removeUser(uid)
        localSource.blockedStore.removeUser(uid)
        localSource.secondaryStore.removeUser(uid)
        localSource.requestStore.removeUser(uid)
    }

    override suspend fun removeContact(uid: String) {
        // The value from excludeByValue is passed back to saveRows if the server call fails. The
        // result is neither logged nor returned.
        val update = localSource.syncState.excludeByValue(uid)
        val result = remoteSource.removeSuggestion(uid)
        when (result) {
            is Failure -> {
                localSource.syncState.saveRows(update)
            }

            is Success<*> -> {}
        }
    }

    override suspend fun clearPendingChanges() {
        suggestionsStore.localDataSource.getNonSentUsers()
    }

    override suspend fun getContacts(uid: String): Flow<ContactLists> {
        // Each emission pairs the device contacts for uid with the stored sync rows, as combined
        // by zipTwo.
        return zipTwo(
            contactsSource.getContacts(uid),
            contactsFlow
        ).map { pair ->
            val contacts = pair.first
            val contactsFromApp = pair.second
            val lookupMap = friendMapper.hashContacts(contacts)
            // valid is true only when rows exist. With Empty rows, the result is built from an
            // empty user list and valid is false.
            val valid = contactsFromApp is ContactsState.WithContacts
            val listOfContacts= when(contactsFromApp){
                is ContactsState.WithContacts -> {
                        // Rows without a basicUser are skipped; for example, three rows with one
                        // lacking a user give two users. These are the unfiltered rows, so users
                        // of every status are included.
                        contactsFromApp.contacts.mapNotNull {
                            it.basicUser
                        }
                    }
                is ContactsState.Empty -> {
                    emptyList()
                }
            }
            ContactHasher.buildSyncResult(listOfContacts, lookupMap, contacts, valid)
        }
    }

    /**
     * Runs loadFriendRequestsReceived under its own job key, with the throttle's argument as the
     * mode.
     */
    override suspend fun loadFriendRequestsReceivedJob(
        contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> = jobScheduler.throttle(
        contactsRefreshMode, "LOAD_FRIENDS_REQUESTS_RECEIVED_JOB"
    ) { loadFriendRequestsReceived(it) }

    override suspend fun loadSelteBexJob(contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> {
        return jobScheduler.throttle(
            contactsRefreshMode, "LOAD_HIDDEN_USERS_JOB"
        ) { loadSelteBex(it) }
    }

    override suspend fun acceptFriendRequest(
        uid: String
    ): Result<ClientError, Unit> {
        // The request is marked accepted locally first, and this step is not undone if the server
        // call fails.
        requestsReceivedStore.localDataSource.acceptUserByName(uid)
        return when (val result = remoteSource.updateFriendRequest(uid, FriendRequestStatus.accepted)) {
            is Failure -> {
                result
            }

            is Success -> {
                // On success, the result becomes that of a forced friends reload. A failed reload
                // therefore reports the accept as failed even though the server returned success.
                loadFriendsJob(ContactsRefreshMode.ForceRefresh)
            }
        }.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl", methodName = "acceptFriendRequest",
            uid
        )
    }

    override suspend fun clearStoredFriends() {
        localSource.syncState.fetchNotSent()
    }

    override suspend fun loadFriendRequestsSentJob(
        contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> = jobScheduler.throttle(
        contactsRefreshMode, "LOAD_FRIENDS_REQUESTS_SENT_JOB"
    ) { loadFriendRequestsSent(it) }

    override suspend fun rejectFriendRequest(
        uid: String
    ): Result<ClientError, Unit> {
        // The request is removed locally before the server call, as in cancelFriendRequest.
        requestsReceivedStore.localDataSource.removeUser(uid)
        return when (val result = remoteSource.updateFriendRequest(uid, FriendRequestStatus.rejected)) {
            is Success -> {
                Success(Unit)
            }

            is Failure -> {
                Failure(result.value)
            }
        }.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl", methodName = "rejectFriendRequest",
            uid
        )
    }
    override suspend fun unHideUser(user: BasicUser): Result<ClientError, Unit> {
        // Reverse of removeSuggestions. The user leaves requestStore and is added to cacheStore
        // before the server call.
        val update = selteBexStore.localDataSource.removeUser(user.uid)
        localSource.cacheStore.addUsers(listOf(user))
        val result = remoteSource.unHideUser(user.uid)

        when (result) {
            is Failure -> {
                // On failure, both local steps are undone using the saved update.
                selteBexStore.localDataSource.handleEvent(update)
                localSource.cacheStore.removeUser(user.uid)
            }

            is Success -> {}
        }
        return result.logResult(
            logger = logger,
            className = "FriendsRepositoryImpl", methodName = "unHideUser",
            user.uid
        )
    }

    override suspend fun loadSuggestionsJob(contactsRefreshMode: ContactsRefreshMode
    ): Result<ClientError, Unit> {
        // Runs loadSuggestions under the LOAD_SUGGESTIONS_JOB key, with the throttle's argument as
        // the mode.
        return jobScheduler.throttle(
            contactsRefreshMode,
            "LOAD_SUGGESTIONS_JOB",
        ) { loadSuggestions(it) }
    }
}
