package upload

import app.entities.UploadInfos

/** Uploads of a post; [RetryUploadLambda] starts the upload of [UploadInfos] again, as attempt retryIndex. */
interface PostUploader {
    fun interface RetryUploadLambda {
        suspend operator fun invoke(uploadInfos: UploadInfos, retryIndex: Int)
    }
}
