/*
 * Sealed retrieval state: a pending-deletion date, or the Empty singleton.
 */
package app.auth.result

sealed interface RetrievalState {

    data class PendingDeletion(val profileDeletionDate: Long) : RetrievalState

    object Empty : RetrievalState
}
