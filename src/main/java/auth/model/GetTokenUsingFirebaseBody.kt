package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of POST token; grantType repeats the grant_type query value.
 */
@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.GetTokenUsingFirebaseBody")
data class GetTokenUsingFirebaseBody(
    @SerialName("grant_type") val grantType: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("client_version") val clientVersion: String,
    @SerialName("token") val token: String,
)
