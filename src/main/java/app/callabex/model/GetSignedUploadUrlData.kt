/*
 * Holds one signed upload target: its URL, an expiry kept as a raw string, a path and a header
 * map.
 */
package app.callabex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.signed.urls.repository.datasources.remote.model.GetSignedUploadUrlData")
data class GetSignedUploadUrlData(
    val url: String,
    val expireAt: String,
    val path: String,
    val headers: Map<String, String>,
) {
    companion object;
}
