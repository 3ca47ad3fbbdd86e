/*
 * Outcome of a sign-in: either login tokens or a client error.
 */
package app.signin.model

import app.auth.SpotifyLoginTokens
import app.error.ClientError

sealed interface SignResult {
    data class Success(val tokens: SpotifyLoginTokens) : SignResult
    data class Error(val cause: ClientError) : SignResult
}
