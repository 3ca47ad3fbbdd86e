/*
 * Narrows a stream of PostUpload states to one user's UserPosts entry, with one output per
 * upstream value. Each collect wraps the given collector in a new Collector. That Collector maps
 * Idle to null, and maps WithData to the first entry whose user id equals userId, or to null when
 * no entry matches.
 */
package app.data.post

import app.entities.UserPosts
import app.post.PostUpload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FofUserPostsByUserIdFlow(
    private val upstream: Flow<PostUpload>,
    private val userId: String,
) : Flow<UserPosts?> {

    override suspend fun collect(
        collector: FlowCollector<UserPosts?>
    ) = upstream.collect(Collector(collector, userId))

    private class Collector(
        private val downstream: FlowCollector<UserPosts?>,
        private val userId: String,
    ) : FlowCollector<PostUpload> {

        override suspend fun emit(value: PostUpload) {
            when (value) {
                is PostUpload.Idle -> {
                    downstream.emit(null)
                }

                is PostUpload.WithData -> {
                    // find stops at the first match, so any later entry for the same user is
                    // ignored.
                    downstream.emit(
                        value.usersPosts.find { userPosts ->
                            userPosts.user.id == userId
                        }
                    )
                }
            }
        }
    }
}
