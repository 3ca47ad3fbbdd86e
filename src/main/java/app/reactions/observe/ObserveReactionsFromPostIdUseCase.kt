package app.reactions.observe

import app.timeline.reactions2.ReactionsPostsUseCase
import app.timeline.reactions2.model.ReactionsPosts
import kotlinx.coroutines.flow.Flow

/**
 * The posts (with their comments and zensadexes) of the user and moment that [postId] belongs
 * to, kept up to date; null while the post is found nowhere.
 */
class ObserveReactionsFromPostIdUseCase(
    private val reactionsPostsUseCase: ReactionsPostsUseCase,
) {
    operator fun invoke(postId: String): Flow<ReactionsPosts?> = reactionsPostsUseCase.observePostReactions(postId)
}
