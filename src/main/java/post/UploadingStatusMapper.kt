package post

import app.entities.ImageUploadState
import app.entities.MyPostUploadState

internal object UploadingStatusMapper {
    fun toUploadStatus(
        lastUploadingState: MyPostUploadState.Uploading,
    ): MyPostUploadState.NeedToUpload.LastUploadAttemptResult? {
        // Only an Uploaded state gives its path; any other state leaves that side null.
        val primaryUploadResult = (lastUploadingState.uploadStats.primary as? ImageUploadState.Uploaded)?.path
        val secondaryUploadResult = (lastUploadingState.uploadStats.secondary as? ImageUploadState.Uploaded)?.path
        // One uploaded side is enough to build a result. With neither side uploaded, null is
        // returned.
        return if (primaryUploadResult != null || secondaryUploadResult != null) {
            MyPostUploadState.NeedToUpload.LastUploadAttemptResult(
                primarySigningUrl = primaryUploadResult,
                secondarySigningUrl = secondaryUploadResult,
            )
        } else {
            null
        }
    }
}
