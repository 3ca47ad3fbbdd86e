/*
 * Wraps a list of signed upload URL entries, decoded by kotlinx.serialization under an explicit
 * serial name.
 */
package app.callabex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.signed.urls.repository.datasources.remote.model.GetMultipleSignedUploadUrlResponse")
data class GetMultipleSignedUploadUrlResponse(
    val data: List<GetSignedUploadUrlData>,
) {
    companion object;
}
