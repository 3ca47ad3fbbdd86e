/*
 * Converts a token-endpoint response into AuthTokens stamped with the current clock time. It
 * returns a logged ClientError when the refresh token is absent or when mapping throws.
 */
package app.auth.response

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.time.EpochSource
import app.verification.AuthTokens
import auth.model.RetrieveTokenResponse
import logging.logError
import rum.sdk.Logger2

class AuthMapper(
    private val clock: EpochSource,
    private val logger: Logger2
) {

    fun mapToAuth(response: RetrieveTokenResponse): Result<ClientError, AuthTokens> {
        return try {
            with(response) {
                val token = refreshToken
                // A missing refresh token fails the whole mapping, even if an access token is
                // present.
                if (token == null) {
                    val error = ClientError.UnexpectedError(
                        "no refresh_token in the response, received : ${response.refreshToken}"
                    )
                    logger.logError("AuthMapper", "mapToAuth", error)
                    // Because `with` is inline, this `return` exits mapToAuth itself, not only the
                    // lambda.
                    return Failure(error)
                }

                // creationTime records when the mapping ran, not when the server issued the
                // tokens. New tokens always start with invalidated set to false.
                Success(
                    AuthTokens(
                        durationSeconds = expiresIn,
                        accessToken = accessToken,
                        refreshToken = token,
                        creationTime = clock.epochMillis(),
                        invalidated = false
                    )
                )
            }
        } catch (e: Throwable) {
            // Any Throwable, errors included, becomes an Unexpected failure wrapping the cause. It
            // is logged under the same tag and method name as the missing-token case.
            val error = ClientError.Unexpected(e)
            logger.logError("AuthMapper", "mapToAuth", error)
            return Failure(error)
        }
    }
}
