package app.mypost.upload

import app.entities.MyPostUploadState
import app.entities.UploadInfos

/** Moves the upload state back to need-to-upload for the next attempt */
internal class UploadAttemptUpdater(
    private val state: UploadInfos,
    private val attempt: Int,
    private val repository: MyPostRepositoryImpl
) : Function1<MyPostUploadState, MyPostUploadState> {
    /**
     * Each call bumps the attempt, e.g. 2 becomes 3, and marks the last upload as failed; the
     * upload status is kept only from an Uploading state.
     */
    override fun invoke(current: MyPostUploadState): MyPostUploadState {
        return MyPostUploadState.NeedToUpload(
            uploadInfos = state,
            lastUploadError = true,
            retryCount = attempt + 1,
            lastUploadAttemptResult = when (current) {
                is MyPostUploadState.NeedToUpload -> null
                is MyPostUploadState.Uploading -> repository.uploadingStatusMapper.toUploadStatus(current)
                is MyPostUploadState.Uploaded -> null
            }
        )
    }
}
