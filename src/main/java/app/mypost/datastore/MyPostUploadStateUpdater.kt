/*
 * Maps an upload state for a stored post. An Uploading state becomes NeedToUpload with the same
 * upload infos, and the mapper's statuses are kept as the last attempt result. NeedToUpload and
 * Uploaded are returned unchanged.
 */
package app.mypost.datastore

import app.entities.MyPostUploadState
import post.UploadingStatusMapper

class MyPostUploadStateUpdater(private val mapper: UploadingStatusMapper) :
    (MyPostUploadState) -> MyPostUploadState {
    override fun invoke(local: MyPostUploadState): MyPostUploadState {
        // With no else branch, this when compiles only because these three cases cover every
        // MyPostUploadState.
        return when (local) {
            is MyPostUploadState.Uploading -> {
                val uploadStatuses = mapper.toUploadStatus(local)
                MyPostUploadState.NeedToUpload(
                    local.uploadInfos,
                    true,
                    0,
                    lastUploadAttemptResult = uploadStatuses
                )
            }

            is MyPostUploadState.NeedToUpload -> {
                local
            }

            is MyPostUploadState.Uploaded -> {
                local
            }
        }
    }
}
