/*
 * Serializable request body pairing a device id with a phone number, encoded under a fixed serial
 * name.
 */
package auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.RequestCodeBody")
data class RequestCodeBody(val deviceId: String, val phoneNumber: String)
