/*
 * For every list the posts state holds, emits the first UserPosts whose user id equals userId, or
 * null when no group matches. Collection does not end on its own, because its upstream is a
 * StateFlow.
 */
package app.posts.local

import app.entities.UserPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class UserPostsFlow(
    private val upstream: StateFlow<List<UserPosts>>,
    private val userId: String
) : Flow<UserPosts?> {

    override suspend fun collect(collector: FlowCollector<UserPosts?>) {
        upstream.collect(object : FlowCollector<List<UserPosts>> {
            override suspend fun emit(value: List<UserPosts>) {
                val match = value.firstOrNull { it.user.id == userId }
                collector.emit(match)
            }
        })
    }
}
