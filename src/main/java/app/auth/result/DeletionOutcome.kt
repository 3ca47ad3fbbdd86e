/*
 * Sealed deletion outcome: pending date, server code, wrapped ClientError, or the Empty singleton.
 */
package app.auth.result

import app.error.ClientError

sealed interface DeletionOutcome {

    /**
     * The date defaults to 0L when none is passed.
     */
    data class PendingDeletion(val profileDeletionDate: Long = 0L) : DeletionOutcome

    data class ServerError(val code: Int) : DeletionOutcome

    data class GenericFailure(val cause: ClientError) : DeletionOutcome

    object Empty : DeletionOutcome
}
