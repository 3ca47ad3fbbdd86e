package app.relationship.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.list.LoadResult
import app.common.list.Pager
import app.common.list.PagingState
import app.common.list.convertPagingState
import app.entities.BasicUser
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
        listFlow = repository.relationshipFlow(),
        mapFn    = { LoadResult.Page(data = it.users, hasMore = it.nextCursor != null) },
        fetchFn  = repository::loadFriendRequestsReceived
    )

    /**
     * Each pager state is converted into a PagingState of users for collectors.
     */
    val requests: Flow<PagingState<BasicUser>> = pager.pagingState.map { convertPagingState(it) }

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
        repository.acceptRequest(uid)
        // List minus drops a single occurrence, so a uid accepted twice at once stays listed until
        // both calls return.
        acceptingIds.update { it - uid }
    }
}
