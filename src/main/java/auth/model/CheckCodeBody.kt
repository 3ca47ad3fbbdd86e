/*
 * Serializable request body that pairs a request id with a code string, and both fields are
 * required.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.CheckCodeBody")
data class CheckCodeBody(
    val vonageRequestId: String,
    val code: String,
)
