/*
 * Authentication errors form a sealed set whose single case wraps a ClientError.UnexpectedError.
 */
package failure

import app.error.ClientError

sealed interface AuthErrors {
    data class Generic(val cause: ClientError.UnexpectedError) : AuthErrors
}
