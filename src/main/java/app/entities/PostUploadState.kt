/*
 * Serializable upload status whose three singleton states each carry a fixed progress fraction,
 * not measured progress.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.entities.PostUploadState")
sealed class PostUploadState(val progress: Float) {
    @Serializable
    @SerialName("evraro.app.entities.PostUploadState.Idle")
    object Idle: PostUploadState(0f)
    @Serializable
    @SerialName("evraro.app.entities.PostUploadState.Uploaded")
    object Uploaded: PostUploadState(1f)
    /**
     * Progress is fixed at 0.5 for the whole upload, whatever amount has actually been sent.
     */
    @Serializable
    @SerialName("evraro.app.entities.PostUploadState.Uploading")
    object Uploading: PostUploadState(0.5f)
}
