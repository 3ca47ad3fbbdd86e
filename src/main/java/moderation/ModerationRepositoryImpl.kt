/*
 * Keeps an observable, in-memory list of blocked users in step with a remote source, and forwards
 * profile and post reports to that source. The list lives in one StateFlow that starts as null,
 * meaning never loaded. Loads, block and unblock write into it, and clear resets it to null.
 * Loading goes through the throttle runner by refresh mode: full loads drain every cursor page,
 * while the paging path reuses the shared cursor field. Reports first read the current relation
 * from the network monitor and only reach the remote source when it is allowed.
 */
package moderation

import app.jalvitix.FriendRepository as FriendRequestRepository
import repository.ProfileRepository
import c4.removeMatching
import app.blocked.BlockedUser
import contacts.ContactsRefreshMode
import app.time.EpochSource
import app.time.toInstant
import app.repository.FriendRepository
import app.repository.MomentRepository
import app.entities.BasicUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.error.ClientError
import app.reporting.ReportReason2 as ProfileReportReason
import app.report.model.ReportReason
import s10.NetworkMonitor
import app.network2.ThrottleJobsManager
import app.moderation.remote.RemoteDataSource
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.moderation.model.ReportPostRequest
import app.moderation.model.ReportProfileRequest

class ModerationRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val blockRepository: FriendRepository,
    private val moderationApi: MomentRepository,
    private val localStore: FriendRequestRepository,
    private val userSessionProvider: EpochSource,
    private val requestRunner: ThrottleJobsManager,
    private val networkMonitor: NetworkMonitor
) : ProfileRepository {

    /**
     * Paging position shared by both loaders; null means there is no further page to fetch.
     * loadAllBlockedUsers resets it when it starts and when a page fails.
     */
    private var cursor: String? = null

    /**
     * Null is distinct from an empty list: it means there has been no successful load since
     * creation or clear, which is what the Initial and IfEmpty modes check.
     */
    private val blockedUsersState = MutableStateFlow<List<BlockedUser>?>(null)
    private val blockedUsersFlow = blockedUsersState.asStateFlow()

    override suspend fun unblockUser(session: String): Result<ClientError, Unit> =
        when (val result = remoteDataSource.unblockUser(session)) {
            is Success -> {
                // This runs only after the server call succeeds. A null state stays null, so
                // later initialization calls still fetch the list.
                blockedUsersState.update { cur ->
                    cur?.removeMatching { it.user?.uid == session }?.first
                }
                Success(Unit)
            }

            is Failure -> Failure(result.value)
        }

    override suspend fun reportProfile(
        topic: ProfileReportReason,
        profileId: String,
        notes: String?
    ): Result<ClientError, Unit> {
        // Only the first value emitted by the relation flow is used; when it is not allowed, the
        // call returns Success without any remote request.
        val current = networkMonitor.observeRelation().first()
        if (!current.isAllowed)
            return Success(Unit)
        return remoteDataSource.reportProfile(
            ReportProfileRequest(
                reason = topic.value,
                userId = profileId,
                comment = notes ?: "__not-set-for-now__"
            )
        )
    }

    override suspend fun loadBlockedUsers(mode: ContactsRefreshMode): Result<ClientError, Unit> {
        val key = "LOAD_BLOCKED_USERS"
        // Every mode uses the same key, so the runner treats all blocked-user loads as one job;
        // how the mode affects throttling is up to the runner.
        return requestRunner.throttle(mode, key) {
            when (mode) {
                ContactsRefreshMode.ForceRefresh, ContactsRefreshMode.Background ->
                    loadAllBlockedUsers()

                // Once any load has published a list, even an empty one, these modes do nothing
                // until clear sets the state back to null.
                ContactsRefreshMode.Initial, ContactsRefreshMode.IfEmpty ->
                    if (blockedUsersState.value == null) loadAllBlockedUsers() else Success(Unit)

                ContactsRefreshMode.Manual ->
                    loadAllBlockedUsers()

                // Fetches only the page at the saved cursor and puts it in front of the list.
                // After a complete load the cursor is null, so this returns Success without a
                // request.
                ContactsRefreshMode.More ->
                    loadBlockedUsers(reset = true)
            }
        }
    }

    override fun clear() {
        // Only the list is reset; the cursor keeps its value.
        blockedUsersState.value = null
    }

    override suspend fun reportPost(
        code: ReportReason,
        details: String,
        title: String?
    ): Result<ClientError, Unit> {
        val current = networkMonitor.observeRelation().first()
        if (!current.isAllowed)
            return Success(Unit)
        // The title becomes postId and details becomes the comment; a null title is sent as a
        // fixed placeholder string.
        return remoteDataSource.reportPost(
            ReportPostRequest(
                reason = code.value,
                postId = title ?: "__not-set-for-now__",
                comment = details
            )
        )
    }

    override suspend fun blockUser(user: BasicUser): Result<ClientError, Unit> =
        when (val result = remoteDataSource.blockUser(user.uid)) {
            is Success -> {
                // Newest-first ordering.
                blockedUsersState.update { cur ->
                    listOf(
                        BlockedUser(user, userSessionProvider.toInstant().toString())
                    ) + (cur ?: emptyList())
                }

                // These local removals run only after the server block succeeds; their return
                // values are not inspected, so Success is returned either way.
                moderationApi.removeUserFromPosts(user.uid)
                blockRepository.removeFriend(user.uid)
                localStore.removeUserFromAllLocalSources(user.uid)
                Success(Unit)
            }

            is Failure -> Failure(result.value)
        }

    override fun observeUser(): StateFlow<List<BlockedUser>?> = blockedUsersFlow

    private suspend fun loadAllBlockedUsers(): Result<ClientError, Unit> {
        // Drain the cursor pages into a fresh list, then publish the
        // complete picture in one emit.
        cursor = null
        val accumulated = mutableListOf<BlockedUser>()
        var lastResult: Result<ClientError, Unit> = Success(Unit)
        do {
            // Example: a first page returning cursor "a" and a second returning null gives two
            // requests and one emit of both pages' items. If the second page fails, the cursor is
            // set to null to end the loop, the collected items are dropped, and the Failure is
            // returned.
            lastResult = when (val resp = remoteDataSource.getBlockedUsers(cursor)) {
                is Success -> {
                    accumulated.addAll(resp.value.blockedUsers.orEmpty())
                    cursor = resp.value.cursor
                    Success(Unit)
                }

                is Failure -> {
                    cursor = null
                    Failure(resp.value)
                }
            }
        } while (cursor != null)
        // This is published only when every page was fetched, so after a failure the state keeps
        // its previous value (null still lets the next initialization fetch again).
        if (lastResult is Success) blockedUsersState.value = accumulated
        return lastResult
    }

    private suspend fun loadBlockedUsers(reset: Boolean): Result<ClientError, Unit> {
        if (reset && cursor == null)
            return Success(Unit)

        if (!reset) cursor = null

        return when (val result = remoteDataSource.getBlockedUsers(cursor)) {
            is Success -> {
                cursor = result.value.cursor
                val items = result.value.blockedUsers.orEmpty()
                if (reset) {
                    // A null state becomes just this page's items.
                    blockedUsersState.update { cur -> items + (cur ?: emptyList()) }
                } else {
                    // first page: replace the whole list
                    blockedUsersState.value = items
                }
                Success(Unit)
            }

            is Failure -> Failure(result.value)
        }
    }

}
