/*
 * Takes an Uploading state and records which images are already Uploaded: the back image's path
 * becomes primaryUploadedPath and the front image's path becomes secondaryUploadedPath. If only
 * the back image is Uploaded, the front path is null; if neither is, the whole result is null.
 */
package post

import app.entities.ImageUploadState
import app.entities.MyPostUploadState

object UploadingStatusMapper {
    fun toUploadStatus(
        lastUploadingState: MyPostUploadState.Uploading,
    ): MyPostUploadState.NeedToUpload.LastUploadAttemptResult? {
        val primaryUploadResult = (lastUploadingState.uploadStats.backImageState as? ImageUploadState.Uploaded)?.path
        val secondaryUploadResult = (lastUploadingState.uploadStats.frontImageState as? ImageUploadState.Uploaded)?.path
        return if (primaryUploadResult != null || secondaryUploadResult != null) {
            MyPostUploadState.NeedToUpload.LastUploadAttemptResult(
                primaryUploadedPath = primaryUploadResult,
                secondaryUploadedPath = secondaryUploadResult,
            )
        } else {
            null
        }
    }
}
