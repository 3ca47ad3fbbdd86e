/*
 * Sealed failure type; UserNameAlreadyUsed in this package also implements it.
 */
package app.auth.result

import app.error.ClientError

sealed interface AuthFailure {
    data class GenericCause(val cause: ClientError) : AuthFailure
}
