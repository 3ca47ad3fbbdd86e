/*
 * Token response whose private snake_case properties match the serialized field names, with
 * camelCase getters exposing the access token, expiry and refresh token.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * access_token and expires_in have no defaults, so decoding fails when either is absent.
 */
@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.RetrieveTokenResponse")
data class RetrieveTokenResponse(
    private val token_type: String? = null,
    private val access_token: String,
    private val expires_in: Long,
    private val scope: String? = null,
    private val refresh_token: String? = null,
    private val firebase_token: String? = null
) {
    
    val accessToken get() = access_token
    val expiresIn get() = expires_in
    val refreshToken get() = refresh_token
}
