package app.timeline.reactions2

import app.entities.UserPosts
import app.timeline.reactions2.model.ReactionsPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ObserveReactionsPostsFlow(private val upstream: Flow<UserPosts?>, private val useCase: ReactionsPostsUseCase) : Flow<ReactionsPosts?> {
    override suspend fun collect(collector: FlowCollector<ReactionsPosts?>) {
        upstream.collect(ObserveReactionsPostsCollector(collector, useCase))
    }

    public class ObserveReactionsPostsCollector(private val downstream: FlowCollector<ReactionsPosts?>, private val useCase: ReactionsPostsUseCase) : FlowCollector<UserPosts?> {
        /**
         * A null upstream value is forwarded as null, not skipped; every upstream value yields
         * exactly one emission.
         */
        override suspend fun emit(value: UserPosts?) {
            var result: ReactionsPosts? = null

            if (value != null) {
                // Posts are reordered by status here, unlike the local branch of
                // ReactionsPostsFlatMap, which keeps stored order.
                val sorted = useCase.userDetails.orderPostsByStatus(value)
                result = ReactionsPosts(
                    sorted.user.username,
                    sorted.user.fullName.orEmpty(),
                    sorted.user.id,
                    sorted.user.profilePicture?.url.orEmpty(),
                    sorted.momentId,
                    sorted.isMain,
                    sorted.posts,
                    false
                )
            }

            downstream.emit(result)
        }
    }
}
