/*
 * Turns a stream of PostUpload states into the single Post with a given id, with one output per
 * upstream value. collect wraps the downstream collector in a Collector. Idle yields null, and so
 * does WithData when no post has that id.
 */
package app.data.post

import app.entities.Post
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PostFlow(
    private val upstream: Flow<PostUpload>,
    private val postId: String,
) : Flow<Post?> {

    override suspend fun collect(
        collector: FlowCollector<Post?>
    ) = upstream.collect(Collector(collector, postId))

    private class Collector(
        private val downstream: FlowCollector<Post?>,
        private val postId: String,
    ) : FlowCollector<PostUpload> {

        override suspend fun emit(value: PostUpload) {
            when (value) {
                is PostUpload.Idle -> {
                    downstream.emit(null)
                }

                is PostUpload.WithData -> {
                    // Flattens every group's posts in list order and stops at the first post with
                    // the id, because the sequence is lazy.
                    downstream.emit(
                        value.usersPosts.asSequence().flatMap(UserPostsExtractor).find {
                            it.id == postId
                        }
                    )
                }
            }
        }
    }
}
