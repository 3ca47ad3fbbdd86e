/*
 * Maps each MyPosts snapshot to a PostStatus, looking only at the post of the first entry and
 * emitting once per upstream value.
 */
package app.discoverability.flow

import app.bonus.PostStatus
import app.entities.MyPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFirstPostStateUseCase(private val sourceFlow: Flow<MyPosts?>) : Flow<PostStatus> {
    override suspend fun collect(collector: FlowCollector<PostStatus>) {
        sourceFlow.collect { myPosts ->
            val post = myPosts?.posts?.firstOrNull()?.post
            // Late needs isLate to be true, and AtTime covers any other non-null post. A null
            // snapshot, null posts, an empty list or a null post all give HasNotPosted.
            collector.emit(
                if (post?.isLate == true) PostStatus.Late
                else if (post != null) PostStatus.AtTime
                else PostStatus.HasNotPosted
            )
        }
    }
}
