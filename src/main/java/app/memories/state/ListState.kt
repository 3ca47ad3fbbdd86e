/*
 * Memories list shown as Loading, Empty, or Loaded with a Memories set.
 */
package app.memories.state

import app.entities.Memories

sealed interface ListState {

    data class Loaded(val memories: Set<Memories>) : ListState

    object Loading : ListState

    object Empty : ListState
}
