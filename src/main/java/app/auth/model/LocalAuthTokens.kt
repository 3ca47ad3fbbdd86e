/*
 * Holds an access and refresh token pair with its lifetime in seconds and creation time; the
 * SerialName fixes the serialized type name independently of the class's package or name.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.local.model.LocalAuthTokens")
data class LocalAuthTokens(
    val accessToken: String,
    val refreshToken: String,

    val durationSeconds: Long,
    val creationTime: Long,

    val invalidated: Boolean = false,
) {

    companion object {
        /**
         * Builds a new instance with every field copied and invalidated set to true, leaving the
         * argument untouched.
         */
        fun Invalidate(localAuthTokens: LocalAuthTokens): LocalAuthTokens {
            return LocalAuthTokens(
                durationSeconds = localAuthTokens.durationSeconds,
                creationTime = localAuthTokens.creationTime,
                accessToken = localAuthTokens.accessToken,
                refreshToken = localAuthTokens.refreshToken,
                invalidated = true
            )
        }
    }
}
