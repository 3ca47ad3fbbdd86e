/*
 * Groups the front image, back image and post upload states, which all default to Idle, and merges
 * them into one progress value.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.entities.UploadStats")
data class UploadStats(
    val frontImageState: ImageUploadState = ImageUploadState.Idle,
    val backImageState: ImageUploadState = ImageUploadState.Idle,
    val remotePostUpload: PostUploadState = PostUploadState.Idle,
) {
    // Weighted overall progress: each image counts 40 %, the post upload 20 %.
    val progress: Float = frontImageState.progress * 0.4f +
        backImageState.progress * 0.4f +
        remotePostUpload.progress * 0.2f
}
