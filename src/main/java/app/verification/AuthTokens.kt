/*
 * Immutable pair of access and refresh tokens, with their duration, creation time and invalidation
 * flag.
 */
package app.verification

data class AuthTokens(val accessToken: String,
                      val refreshToken: String,
                      val durationSeconds: Long,
                      val creationTime: Long,
                      val invalidated: Boolean)
