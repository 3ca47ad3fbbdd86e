/*
 * Serializable pair of signed upload URLs, primary and secondary, each carrying its own path,
 * headers and expiry.
 */
package app.data.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.signed.urls.repository.model.PostUploadSignedUrl")
data class PostUploadSignedUrl(
    val primary: UploadSignedImageUrl,
    val secondary: UploadSignedImageUrl,
)
