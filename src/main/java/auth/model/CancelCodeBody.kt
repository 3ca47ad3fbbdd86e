/*
 * Serializable request body whose only field is a request id string, written under a fixed serial
 * name.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.CancelCodeBody")
data class CancelCodeBody(val vonageRequestId: String)
