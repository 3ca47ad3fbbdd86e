/*
 * For each intermediate state, opens one mentionables flow per post, combines their latest lists
 * and streams the resulting reaction states into the collector.
 */
package app.reactions.state

import app.mentionables.PostMentionablesInvoke
import app.reactions.model.ReactionState
import app.reactions.state.ObserveReactionsStateUseCase.ReactionStateIntermediaryData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ObserveReactionsFlatMapLambda(
    private val useCase: ObserveReactionsStateUseCase,
    private val postId: String,
) : suspend FlowCollector<ReactionState>.(ReactionStateIntermediaryData?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ReactionState>,
        latestState: ReactionStateIntermediaryData?,
    ) {
        val details = latestState?.details
        val posts = details?.posts
        // If the state, its details or its posts are missing, there are no flows. Otherwise the
        // flows follow the posts' order, so list i belongs to post i, and repeated equal lists are
        // dropped.
        val flows =
            when {
                latestState != null &&
                    details != null &&
                    posts != null -> posts.map {
                        flow(PostMentionablesInvoke(useCase.reactionsRepository, it.id)).distinctUntilChanged()
                    }

                else -> emptyList()
            }
        // combineTransform runs the merge only after every flow has emitted once, and emitAll
        // suspends until the combined flow ends.
        combineTransform(
            flows = flows,
            transform = MergeMentionablesCombineLambda(latestState, useCase, postId),
        ).let { collector.emitAll(it) }
    }
}
