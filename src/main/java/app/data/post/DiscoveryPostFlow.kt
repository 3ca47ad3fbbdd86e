/*
 * Maps each PostUpload emission to the post with the given id, searching all users' posts in
 * order. It emits null while Idle or when no post matches, and emits once per upstream value even
 * if the result repeats.
 */
package app.data.post

import app.entities.Post
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscoveryPostFlow(
    private val upstream: Flow<PostUpload>,
    private val postId: String,
) : Flow<Post?> {

    override suspend fun collect(collector: FlowCollector<Post?>) {
        upstream.collect { upload ->
            val post = when (upload) {
                PostUpload.Idle -> null
                is PostUpload.WithData -> upload.usersPosts
                    .asSequence()
                    .flatMap { it.posts.asSequence() }
                    .firstOrNull { it.id == postId }
            }

            collector.emit(post)
        }
    }
}
