/*
 * Pairs a post with its upload state so both serialize together as one value.
 */
package app.entities

import kotlinx.serialization.Serializable

@Serializable
data class MyPost(
    val post: Post,
    val uploadState: MyPostUploadState,
) {
    /**
     * Only the Uploaded state yields true; Uploading and NeedToUpload both give false.
     */
    val isUploaded: Boolean
        get() = when (uploadState) {
            is MyPostUploadState.NeedToUpload -> false
            is MyPostUploadState.Uploaded -> true
            is MyPostUploadState.Uploading -> false
        }
}
