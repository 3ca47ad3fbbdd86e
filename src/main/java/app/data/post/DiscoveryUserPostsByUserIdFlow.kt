/*
 * Maps each PostUpload emission to the first UserPosts whose user id matches. It emits null while
 * Idle or when no user matches, once per upstream value.
 */
package app.data.post

import app.entities.UserPosts
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscoveryUserPostsByUserIdFlow(
    private val upstream: Flow<PostUpload>,
    private val userId: String,
) : Flow<UserPosts?> {
    override suspend fun collect(collector: FlowCollector<UserPosts?>) {
        upstream.collect { upload ->
            val userPosts = when (upload) {
                PostUpload.Idle -> null
                is PostUpload.WithData -> upload.usersPosts.firstOrNull { it.user.id == userId }
            }
            collector.emit(userPosts)
        }
    }
}
