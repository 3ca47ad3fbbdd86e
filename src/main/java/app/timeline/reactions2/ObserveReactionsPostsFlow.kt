/*
 * Maps a stream of a user's posts into reaction-screen models, with one output per upstream value.
 * Each collect wraps the collector, so a null UserPosts passes down as null. A present one is
 * first reordered by orderPostsByStatus and then copied into ReactionsPosts together with the
 * caller's myUserId.
 */
package app.timeline.reactions2

import app.entities.UserPosts
import app.timeline.reactions2.model.ReactionsPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ObserveReactionsPostsFlow(private val upstream: Flow<UserPosts?>, private val useCase: ReactionsPostsUseCase, private val myUserId: String?) : Flow<ReactionsPosts?> {
    override suspend fun collect(collector: FlowCollector<ReactionsPosts?>) {
        upstream.collect(ObserveReactionsPostsCollector(collector, useCase, myUserId))
    }

    public class ObserveReactionsPostsCollector(private val downstream: FlowCollector<ReactionsPosts?>, private val useCase: ReactionsPostsUseCase, private val myUserId: String?) : FlowCollector<UserPosts?> {
        override suspend fun emit(value: UserPosts?) {
            var result: ReactionsPosts? = null

            if (value != null) {
                val sorted = useCase.userDetails.orderPostsByStatus(value)
                // A missing full name or avatar becomes an empty string. The flag is false here,
                // whereas ReactionsPostsFlatMap passes true for the own-posts case.
                result = ReactionsPosts(
                    sorted.user.userName,
                    sorted.user.fullName.orEmpty(),
                    sorted.user.id,
                    sorted.user.avatar?.uri.orEmpty(),
                    sorted.momentId,
                    sorted.birthday,
                    sorted.posts,
                    false,
                    myUserId,
                )
            }

            downstream.emit(result)
        }
    }
}
