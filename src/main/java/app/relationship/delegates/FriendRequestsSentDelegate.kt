package app.relationship.delegates

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.paging.PagedState as PageData
import app.paging.Pager
import app.paging.PagerResult
import app.paging.toBasicUserPage
import app.entities.BasicUser
import app.ui.model.BasicUserUi
import app.jalvitix.FriendRepository
import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FriendRequestsSentDelegate(
    private val repository: FriendRepository,
    private val session: AnalyticsSink
) {
    /**
     * Built at construction, so repository.getRequestsSentState() is called once per delegate,
     * and every later load goes through the fetcher.
     */
    val pager: Pager<RelationshipFeed, BasicUser> = Pager(
        repository.getRequestsSentState(),
        FriendRequestsSentMapper(),
        fetcher = repository::loadFriendRequestsSentJob
    )

    /**
     * Each collection of this flow starts its own collection of pager.flow, because nothing here
     * shares or caches pages.
     */
    val state: Flow<PageData<BasicUser>> = FriendRequestsSentFlow(pager.flow)

    /** Cancels the request sent to this user. */
    suspend fun cancel(user: BasicUserUi) {
        // The cancel event is tracked before the repository call, so it is logged even if the
        // cancel then fails.
        session.track(AnalyticsEvent.FriendRequest.Cancel(5, ScreenName.RelationshipsSent, user.uid))
        repository.cancelFriendRequest(user.uid)
    }

    /**
     * A next cursor on the feed means more pages can be loaded.
     */
    private class FriendRequestsSentMapper : (RelationshipFeed) -> PagerResult<BasicUser> {
        override fun invoke(page: RelationshipFeed): PagerResult<BasicUser> {
            // A null cursor ends paging even when users is non-empty.
            return PagerResult.Loaded(page.users, page.nextCursor != null)
        }
    }

    /**
     * Maps each page of the pager to a page of basic users.
     */
    private class FriendRequestsSentFlow(
        private val upstream: Flow<PageData<BasicUser>>
    ) : Flow<PageData<BasicUser>> {
        override suspend fun collect(collector: FlowCollector<PageData<BasicUser>>) {
            upstream.collect(FriendRequestsSentCollector(collector))
        }

        private class FriendRequestsSentCollector<T>(
            private val downstream: FlowCollector<PageData<BasicUser>>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The unchecked cast holds only while upstream emits PageData values; any other
                // value throws ClassCastException when it is collected.
                downstream.emit(toBasicUserPage(value as PageData<*>))
            }
        }
    }
}
