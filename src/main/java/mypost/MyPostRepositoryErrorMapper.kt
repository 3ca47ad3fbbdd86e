/*
 * Turns upload failures into picture-upload results and, for some failures, also calls the retry
 * lambda it is given. mapUploadingError first converts a failed signed-URL state into an
 * UploadResult, and mapUpdatePicturesFailure then maps that result onto a PictureUploadResult
 * error. When a retry applies, it is called before the result is built, with the same uploadInfos
 * and an unchanged retryIndex. The class keeps no state.
 */
package mypost

import app.entities.UploadInfos
import app.error.ClientError
import app.error.toGenericThrowable
import picture.UploadResult as PictureUploadResult
import app.upload3.UploadResult
import upload.PostUploader.RetryUploadLambda
import app.upload.error.PostUploadError
import app.upload.error.ImageUploadError
import app.data.upload.SignedUrlState

class MyPostRepositoryErrorMapper() {

    /**
     * The outer when is the return value, so it and the nested when must cover every subtype. A
     * new UploadResult or PostUploadError case needs its own branch and its own retry decision
     * here.
     */
    suspend fun mapUpdatePicturesFailure(result: UploadResult,
                                         uploadInfos: UploadInfos,
                                         retryIndex: Int,
                                         retry: RetryUploadLambda): PictureUploadResult {
        // Retried: generic and too-many-generations signed-URL errors, and Unhandled. Not retried:
        // posts already uploaded, image upload errors and already-posted.
        return when (result) {
            is UploadResult.ErrorFetchingCallaBex -> {
                // Prefix for the two retried post errors, which each add a suffix, e.g. "error
                // uploading post - ErrorFetchingCallaBex Generic". The UserAlreadyPosted branch
                // does not use it.
                val errorMessage = "error uploading post - ErrorFetchingCallaBex"
                when (val error = result.error) {
                    is PostUploadError.GenericPostError -> {
                        retry.invoke(uploadInfos, retryIndex)
                        PictureUploadResult.UploadError.ErrorFetchingCallaBex(
                                Throwable("$errorMessage Generic", error.error.toGenericThrowable()))
                    }
                    is PostUploadError.TooManyGenerationsPostError -> {
                        retry.invoke(uploadInfos, retryIndex)
                        PictureUploadResult.UploadError.ErrorFetchingCallaBex(
                                Throwable("$errorMessage TooManyGenerations", error.throwable))
                    }
                    // Not retried: the post already exists on the server.
                    is PostUploadError.UserAlreadyPostedError ->
                        PictureUploadResult.UploadError.ErrorFetchingCallaBex(
                                Throwable("UserAlreadyPosted", error.throwable))
                }
            }
            is UploadResult.PostAlreadyUploaded ->
                PictureUploadResult.UploadError.UploadStateNotCorrect(result.throwable)
            is UploadResult.Unhandled -> {
                retry.invoke(uploadInfos, retryIndex)
                // Unhandled is reported as a generic unexpected client error, not as one of the
                // UploadError subtypes.
                PictureUploadResult.Generic(ClientError.UnexpectedError(result.throwable))
            }
            is UploadResult.ErrorUploadingImage ->
                PictureUploadResult.UploadError.ErrorUploadingImages(result.error)
        }
    }

    /** Maps a failed image upload to the result [mapUpdatePicturesFailure] takes. */
    fun mapUploadingError(failed: SignedUrlState.Failed): UploadResult = when (val error = failed.error) {
        is ImageUploadError.ErrorFetchingCallaBexError -> UploadResult.ErrorFetchingCallaBex(error.error)
        is ImageUploadError.ErrorUploadingImageError -> UploadResult.ErrorUploadingImage(error.error)
        is ImageUploadError.PostAlreadyUploadedError -> UploadResult.PostAlreadyUploaded(error.throwable)
    }
}
