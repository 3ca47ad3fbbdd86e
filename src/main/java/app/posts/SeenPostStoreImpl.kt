/*
 * Keeps seen post ids in the StateHolder's state flow: markSeen adds an id through an atomic
 * update, and isSeen checks the current value.
 */
package app.posts

import app.state2.StateHolder
import kotlinx.coroutines.flow.update

/**
 * SeenPostStore impl
 */
class SeenPostStoreImpl(
    private val state: StateHolder
) : SeenPostStore {

    override fun isSeen(postId: String): Boolean = state.state.value.contains(postId)

    override fun markSeen(postId: String) = state.state.update { it + postId }
}
