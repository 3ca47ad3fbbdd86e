package app.data.upload

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx-datetime serializes expireAt by default as an ISO-8601 string.
 */
@Serializable
@SerialName("evraro.app.data.signed.urls.repository.model.UploadSignedImageUrl")
data class UploadSignedImageUrl(
    val url: String,
    val expireAt: Instant,
    val path: String,
    val headers: Map<String, String>,
) {
    /** The signed URL can still be used at [now]: it expires at [expireAt]. */
    fun isValid(now: Instant): Boolean = now < expireAt
}
