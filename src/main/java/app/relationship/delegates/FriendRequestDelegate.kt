package app.relationship.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.paging.PagedState as PagingState
import app.paging.Pager
import app.paging.PagerResult
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import app.ui.model.BasicUserUi
import app.jalvitix.FriendRepository
import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class FriendRequestDelegate(
    private val repository: FriendRepository,
    private val tracker: AnalyticsSink
) {
    // Pager over incoming friend-requests; a page has more when the feed has a next cursor
    val pager: Pager<RelationshipFeed, BasicUser> = Pager(
        source  = repository.getRequestsReceivedState(),
        mapper  = { PagerResult.Loaded(items = it.users, hasMore = it.nextCursor != null) },
        fetcher = repository::loadFriendRequestsReceivedJob
    )

    /**
     * The pager's state of the received requests.
     */
    val state: Flow<PagingState<BasicUser>> = pager.flow

    /** How many requests are pending: an accepted one stays listed but is not counted. */
    val count: Flow<Int> = state.map { it.items.count { user -> user.status == FriendRequestStatus.Pending } }

    // UIDs of friend requests currently being accepted
    private val acceptingIds = MutableStateFlow<List<String>>(emptyList())
    val acceptingIdsFlow = acceptingIds.asStateFlow()

    /* ───────────────────────────────
     *  ACCEPT FRIEND REQUEST
     * ─────────────────────────────── */
    suspend fun acceptFriendRequest(uid: String) {
        // The event is tracked before accepting, so it is recorded even if the accept fails.
        tracker.track(AnalyticsEvent.ProfileEvents.ReportEvent(
            action = ActionName.accept,
            screenName = ScreenName.RelationshipsReceived,
            objectID = uid
        ))
        // Added before acceptRequest suspends, so acceptingIdsFlow shows the uid for the whole
        // call.
        acceptingIds.update { it + uid }
        repository.acceptFriendRequest(uid)
        // List minus drops a single occurrence, so a uid accepted twice at once stays listed until
        // both calls return.
        acceptingIds.update { it - uid }
    }

    suspend fun accept(user: BasicUserUi) = acceptFriendRequest(user.uid)

    suspend fun reject(user: BasicUserUi) {
        // Tracked before the repository call, so the rejection is recorded even if rejecting then
        // fails.
        tracker.track(AnalyticsEvent.Relationship.FriendRequestAction(3, ScreenName.RelationshipsReceived, user.uid))
        repository.rejectFriendRequest(user.uid)
    }
}
