/*
 * Marks the remote post upload as in progress inside an Uploading state and keeps every other
 * upload stat as it was.
 */
package app.mypost.upload

import app.entities.MyPostUploadState
import app.entities.PostUploadState

internal class ToServerStateUpdater(
    private val repository: MyPostRepositoryImpl
) : Function1<MyPostUploadState, MyPostUploadState> {

    override fun invoke(state: MyPostUploadState): MyPostUploadState {
        return when (state) {
            is MyPostUploadState.NeedToUpload -> {
                // A post that still needs uploading, or is already uploaded, cannot enter the
                // server step. The state is logged together with the exception, and then that same
                // exception is thrown.
                val t = IllegalStateException()
                repository.logger.log("myPostRepository", "Upload post illegal state: $state", t)
                throw t
            }
            is MyPostUploadState.Uploading -> state.copy(
                uploadStats = state.uploadStats.copy(
                    remotePostUpload = PostUploadState.Uploading
                )
            )
            is MyPostUploadState.Uploaded -> {
                val t = IllegalStateException()
                repository.logger.log("myPostRepository", "Upload post illegal state: $state", t)
                throw t
            }
        }
    }
}
