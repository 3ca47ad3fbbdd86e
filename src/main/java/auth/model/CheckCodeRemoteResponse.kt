/*
 * Serializable response with a required status, where token and errorText are optional and become
 * null when missing from the input.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.CheckCodeRemoteResponse")
data class CheckCodeRemoteResponse(
    val status: String,
    val token: String? = null,
    val errorText: String? = null,
)
