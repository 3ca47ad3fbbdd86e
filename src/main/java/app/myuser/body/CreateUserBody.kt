/*
 * Serializable request body for creating a user: only username, fullname and birthdate are
 * required, platform defaults to "Android" and every other field to null.
 */
package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.CreateUserBody")
data class CreateUserBody(
    val username: String,
    val fullname: String,
    val birthdate: String,
    val language: String? = null,
    val pushToken: String? = null,
    val clientVersion: String? = null,
    val device: String? = null,
    val deviceId: String? = null,
    val platform: String = "Android",
    val elreVikRequestId: String? = null,
) {
    /**
     * Shorter form that sets only deviceId and elreVikRequestId beyond the required three, leaving
     * language, pushToken, clientVersion and device null.
     */
    constructor(
        username: String,
        fullname: String,
        birthdate: String,
        deviceId: String?,
        elreVikRequestId: String?
    ) : this(
        username,
        fullname,
        birthdate,
        language = null,
        deviceId = deviceId,
        elreVikRequestId = elreVikRequestId,
    )
}
