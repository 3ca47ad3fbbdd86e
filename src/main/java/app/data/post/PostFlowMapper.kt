/*
 * Maps a flow of (feed, post) pairs to just the post, passing a null pair through as null. Each
 * upstream value is forwarded as it arrives, with no buffering or deduplication.
 */
package app.data.post

import app.data.post.PostRepositoryImpl.FeedType
import app.entities.Post
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostFlowMapper(
    private val upstream: Flow<Pair<FeedType, Post>?>
) : Flow<Post?> {
    override suspend fun collect(collector: FlowCollector<Post?>) {
        upstream.collect(PostFlowCollector(collector))
    }

    private class PostFlowCollector(
        private val downstream: FlowCollector<Post?>
    ) : FlowCollector<Pair<FeedType, Post>?> {
        override suspend fun emit(value: Pair<FeedType, Post>?) {
            downstream.emit(value?.second)
        }
    }
}
