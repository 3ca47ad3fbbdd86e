/*
 * Turns a state flow of user-post lists into a flow of the post with postId. Every emitted list is
 * searched again in order, and the first match is emitted, or null when there is none.
 */
package app.posts.local

import app.entities.Post
import app.entities.UserPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MatchingPostFlow(
    private val source: StateFlow<List<UserPosts>>,
    private val postId: String
) : Flow<Post?> {
    override suspend fun collect(collector: FlowCollector<Post?>) {
        source.collect(object : FlowCollector<List<UserPosts>> {
            override suspend fun emit(value: List<UserPosts>) {
                collector.emit(value.asSequence().flatMap(PostItemsExtractor).firstOrNull { it.id == postId })
            }
        })
    }
}
