/*
 * Watches the shared posts state and, for each list it emits, passes on the first UserPosts group
 * that holds a post with the given id, or null when none does. It emits the whole group, not the
 * single post.
 */
package app.posts.local

import app.entities.UserPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class PostByIdFlow(
    private val upstream: StateFlow<List<UserPosts>>,
    private val postId: String
) : Flow<UserPosts?> {

    override suspend fun collect(collector: FlowCollector<UserPosts?>) {
        upstream.collect(object : FlowCollector<List<UserPosts>> {
            override suspend fun emit(value: List<UserPosts>) {
                val match = value
                    .firstOrNull { userPosts ->
                        userPosts.posts.any { post -> post.id == postId }
                    }

                collector.emit(match)
            }
        })
    }
}
