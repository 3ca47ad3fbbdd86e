/*
 * Builds the final reaction state from an intermediate state and the latest mention lists, one
 * list for each post, and emits it to the collector on each call.
 */
package app.reactions.state

import app.entities.BasicUser
import app.reactions.model.ReactionState
import app.reactions.state.ObserveReactionsStateUseCase.ReactionStateIntermediaryData
import kotlinx.coroutines.flow.FlowCollector

class MergeMentionablesCombineLambda(
    private val state: ReactionStateIntermediaryData?,
    private val useCase: ObserveReactionsStateUseCase,
    private val postId: String,
) : suspend FlowCollector<ReactionState>.(Array<List<BasicUser>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ReactionState>,
        array: Array<List<BasicUser>>,
    ) {
        val user = state?.myUser
        // The state, its details and its posts must be non-null here, because the !! calls throw
        // otherwise.
        val posts = state?.details?.posts!!
        val details = state!!.details
        // Music is on only if both the flag and details.isCompact are true. initialPage is the
        // index of the post whose id matches postId: for ids [a, b, c] and postId b it is 1, and
        // it is -1 if no post matches.
        collector.emit(
            ReactionState(
                myUser = user,
                id = details.id,
                name = details.name,
                imageUrl = details.imageUrl,
                caption = details.caption,
                isPinned = details.isPinned,
                locations = state.locations,
                isBirthdayEnabled = state.isBirthdayEnabled,
                isMusicFeatureEnabled = state.isMusicFeatureEnabled && details.isCompact,
                isMultiPostEnabled = state.isMultiPostEnabled,
                posts = posts,
                mentionables = array.asList(),
                realMojis = posts.map { it.realMojis.sortedWith(ReactionTimeComparator()) },
                timeDisplay = details.timeLabel,
                initialPage = posts.indexOfFirst { it.id == postId },
            ),
        )
    }
}
