/*
 * Lists the ways a birthdate entry can fail as a sealed set, so `when` checks over them can be
 * exhaustive.
 */
package app.birthdate2

import app.error.ClientError

sealed interface BirthdateError {
    data class Generic(val error: ClientError) : BirthdateError
    object Empty : BirthdateError
    object Invalid : BirthdateError
    object Incomplete : BirthdateError
}
