/*
 * Sealed profile failure; most cases carry the Throwable behind them, while GenericFailure wraps a
 * ClientError instead.
 */
package app.auth.result

import app.error.ClientError

sealed interface ProfileFailure {

    /**
     * Both fields have defaults, so it can be built with no arguments: date 0L, throwable null.
     */
    data class AccountPendingDeletion(
        val profileDeletionDate: Long = 0L,
        val throwable: Throwable? = null
    ) : ProfileFailure

    data class UserProfileNotFound(val throwable: Throwable) : ProfileFailure

    data class UserTooYoung(val throwable: Throwable) : ProfileFailure

    data class ServerError(
        val code: Int,
        val throwable: Throwable
    ) : ProfileFailure

    data class GenericFailure(val cause: ClientError) : ProfileFailure
}
