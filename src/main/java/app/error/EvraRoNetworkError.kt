/*
 * Serializable error body of a server answer; only statusCode is required, and the other fields
 * default to null.
 */
package app.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.entities.error.EvraRoNetworkError")
data class EvraRoNetworkError(
    val statusCode: Int,
    val error: String? = null,
    val errorKey: String? = null,
    val message: String? = null,
)
