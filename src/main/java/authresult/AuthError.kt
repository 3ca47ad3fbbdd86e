package authresult

import app.error.ClientError

/**
 * Why no music-service access token could be had: none stored, a failed refresh, or a refresh
 * token the service revoked.
 */
sealed interface AuthError {
    data class NoAccessToken(val throwable: Throwable) : AuthError

    data class GenericError(val error: ClientError) : AuthError

    data class RefreshTokenRevoked(val throwable: Throwable) : AuthError
}
