/*
 * Maps each PostUpload emission to the first UserPosts that contains a post with the given id. It
 * emits null while Idle or when no user owns that post, once per upstream value.
 */
package app.data.post

import app.entities.UserPosts
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscoveryUserPostsFlow(
    private val upstream: Flow<PostUpload>,
    private val postId: String,
) : Flow<UserPosts?> {

    override suspend fun collect(collector: FlowCollector<UserPosts?>) {
        upstream.collect { upload ->
            val userPosts = when (upload) {
                PostUpload.Idle -> null
                is PostUpload.WithData -> upload.usersPosts.firstOrNull { user ->
                    user.posts.any { post -> post.id == postId }
                }
            }

            collector.emit(userPosts)
        }
    }
}
