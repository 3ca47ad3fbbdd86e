package app.auth.result

import app.error.ClientError

/**
 * UserNameAlreadyUsed also implements this, so exhaustive when must cover it too.
 */
sealed interface AuthFailure {
    data class Generic(val cause: ClientError) : AuthFailure
}
