/*
 * Maps each PostUpload state to the UserPosts group that holds the post with a given id, with one
 * output per upstream value. collect passes a new Collector that wraps the downstream collector.
 * For WithData, the result is the first group containing a matching post, or null if no group has
 * one.
 */
package app.data.post

import app.entities.UserPosts
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FofUserPostsFlow(
    private val upstream: Flow<PostUpload>,
    private val postId: String,
) : Flow<UserPosts?> {

    override suspend fun collect(
        collector: FlowCollector<UserPosts?>
    ) = upstream.collect(Collector(collector, postId))

    private class Collector(
        private val downstream: FlowCollector<UserPosts?>,
        private val postId: String,
    ) : FlowCollector<PostUpload> {

        override suspend fun emit(value: PostUpload) {
            when (value) {
                is PostUpload.Idle -> {
                    // Idle carries no posts, so downstream gets null, just as it does when
                    // WithData has no match.
                    downstream.emit(null)
                }

                is PostUpload.WithData -> {
                    // The user posts that contain the post with the given id.
                    downstream.emit(
                        value.usersPosts.find { userPosts ->
                            userPosts.posts.any { it.id == postId }
                        }
                    )
                }
            }
        }
    }
}
