package app.timeline.domain

import app.posts.SeenPostStore
import app.timeline.reactions2.model.ReactionsPosts

/**
 * Marks every post shown on the reactions screen as seen.
 */
class HandlePostHasBeenSeenUseCase(
    private val seenPostStore: SeenPostStore,
) {
    operator fun invoke(reactions: ReactionsPosts?) {
        reactions?.posts?.forEach { post -> seenPostStore.markSeen(post.id) }
    }
}
