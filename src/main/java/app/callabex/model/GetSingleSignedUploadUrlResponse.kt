/*
 * Wraps exactly one signed upload URL entry; it is the single-item counterpart of the list
 * response.
 */
package app.callabex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.signed.urls.repository.datasources.remote.model.GetSingleSignedUploadUrlResponse")
data class GetSingleSignedUploadUrlResponse(
    val data: GetSignedUploadUrlData,
) {
    companion object;
}
