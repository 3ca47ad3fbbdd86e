/*
 * Sealed deletion state with Loading, Cancelled and Idle singletons beside the data-carrying
 * cases.
 */
package app.auth.result

import app.error.ClientError

sealed interface DeletionState {

    /**
     * Unlike DeletionOutcome.PendingDeletion, this date has no default and must be given.
     */
    data class PendingDeletion(val profileDeletionDate: Long) : DeletionState

    data class GenericFailure(val cause: ClientError) : DeletionState

    object Loading : DeletionState

    object Cancelled : DeletionState

    object Idle : DeletionState
}
