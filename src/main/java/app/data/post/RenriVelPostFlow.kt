/*
 * Turns a stream of PostUpload states into the post with one id, emitting null while idle or when
 * no user's posts contain it.
 */
package app.data.post

import app.entities.Post
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RenriVelPostFlow(
    private val upstream: Flow<PostUpload>,
    private val postId: String
) : Flow<Post?> {
    override suspend fun collect(collector: FlowCollector<Post?>) {
        upstream.collect(RenriVelPostCollector(collector, postId))
    }

    private class RenriVelPostCollector(
        private val downstream: FlowCollector<Post?>,
        private val postId: String
    ) : FlowCollector<PostUpload> {
        override suspend fun emit(value: PostUpload) {
            // The search is lazy and stops at the first match, so with duplicate ids the earliest
            // user in the list wins.
            val post = when (value) {
                is PostUpload.Idle -> null
                is PostUpload.WithData -> value.usersPosts
                    .asSequence()
                    .flatMap(Screenshots::invoke)
                    .firstOrNull { post -> post.id == postId }
            }
            // Null is emitted as well, so downstream sees the post disappear.
            downstream.emit(post)
        }
    }
}
