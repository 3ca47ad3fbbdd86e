/*
 * The server's reply to a request for a phone code: a request id, a status and optional error
 * text.
 */
package auth.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When errorText is missing from the reply, it decodes as null through its default.
 */
@Serializable
@SerialName("evraro.app.data.auth.repository.datasources.remote.model.RequestCodeRemoteResponse")
data class RequestCodeRemoteResponse(
    val vonageRequestId: String,
    val status: String,
    val errorText: String? = null,
)
