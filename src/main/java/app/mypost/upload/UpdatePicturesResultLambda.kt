/*
 * Writes the image states from a running signed-URL upload into the stored upload state of one
 * post. Invoking it passes the post's id and an updater to the local data source, which applies
 * the updater to the stored state.
 */
package app.mypost.upload

import app.data.upload.SignedUrlState
import app.entities.MyPost
import app.entities.MyPostUploadState
import app.upload3.UploadResult as ImageUploadError

internal class UpdatePicturesResultLambda(
    private val repository: MyPostRepositoryImpl,
    private val post: MyPost
) {
    suspend operator fun invoke(uploadState: SignedUrlState.Running) {
        repository.localDataSource.updateMyPostUploadState(
            post.post.id,
            UploadStateUpdater(uploadState)
        )
    }

    private class UploadStateUpdater(
        private val running: SignedUrlState.Running
    ) : Function1<MyPostUploadState, MyPostUploadState> {
        override fun invoke(state: MyPostUploadState): MyPostUploadState {
            // Any state other than Uploading throws an ImageFailureException. NeedToUpload wraps
            // an Unhandled error, and Uploaded wraps PostAlreadyUploaded.
            when (state) {
                is MyPostUploadState.NeedToUpload -> {
                    throw MyPostRepositoryImpl.ImageFailureException(ImageUploadError.Unhandled(IllegalStateException("state should be uploading")))
                }
                is MyPostUploadState.Uploading -> {
                    // The primary state goes to the back image and the secondary state to the
                    // front image, the same pairing that PictureUrlsFlow uses.
                    return state.copy(
                        uploadStats = state.uploadStats.copy(
                            frontImageState = running.secondary,
                            backImageState = running.primary
                        )
                    )
                }
                is MyPostUploadState.Uploaded -> {
                    throw MyPostRepositoryImpl.ImageFailureException(ImageUploadError.PostAlreadyUploaded(Throwable()))
                }
            }
        }
    }
}
