/*
 * Adapts a collector of grouped user posts so it can receive a flow of T. Each value is cast to a
 * list of UserPosts, grouped by the use case's sorter and forwarded downstream.
 */
package l40

import app.entities.UserPosts
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SortedFriendsTimelineCollector<T > (
    private val downstream: FlowCollector<List<UserPosts>>,
    private val useCase: FriendsTimelinePostUseCase
) : FlowCollector<T> {

    override suspend fun emit(value: T ) {
        val posts = value as List<UserPosts>
        // Preferences are read again on every emission, so a changed loosefest flag applies to the
        // next value.
        val isUserPostsGrouped = useCase.configProvider.getPreferences().first().loosefest
        val wrappedFriends = useCase.friendsSorter.groupUserPosts(posts, isUserPostsGrouped)

        downstream.emit(wrappedFriends)
    }
}
