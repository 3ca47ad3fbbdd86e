package app.relationship.delegates

import app.analytics.events.AnalyticsSink
import app.paging.PagedState as PageData
import app.paging.Pager
import app.paging.PagerResult
import app.paging.toBasicUserPage
import app.entities.BasicUser
import app.jalvitix.FriendRepository
import feed.RelationshipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FriendsDelegate(
    val repository: FriendRepository,
    val session: AnalyticsSink
) {
    /**
     * getFriendsState() is read once when the delegate is built, and the pager invokes loadFriendsJob for
     * every load.
     */
    val pager: Pager<RelationshipFeed, BasicUser> = Pager(
        repository.getFriendsState(),
        FriendsMapper(),
        fetcher = repository::loadFriendsJob,
    )

    /**
     * Every collector gets a separate collection of pager.flow, because this wrapper keeps no
     * state.
     */
    val state: Flow<PageData<BasicUser>> = FriendsFlow(pager.flow)

    /**
     * A next cursor on the feed means more pages can be loaded.
     */
    private class FriendsMapper : (RelationshipFeed) -> PagerResult<BasicUser> {
        override fun invoke(page: RelationshipFeed): PagerResult<BasicUser> {
            // More pages are reported only while nextCursor is non-null. An empty users list with
            // a cursor still allows another load.
            return PagerResult.Loaded(page.users, page.nextCursor != null)
        }
    }

    /**
     * Maps each page of the pager to a page of basic users.
     */
    private class FriendsFlow(
        private val upstream: Flow<PageData<BasicUser>>
    ) : Flow<PageData<BasicUser>> {
        override suspend fun collect(collector: FlowCollector<PageData<BasicUser>>) {
            upstream.collect(FriendsCollector(collector))
        }

        private class FriendsCollector<T>(
            private val downstream: FlowCollector<PageData<BasicUser>>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast throws ClassCastException if upstream ever emits something other than
                // PageData.
                downstream.emit(toBasicUserPage(value as PageData<*>))
            }
        }
    }
}
