package app.mypost.upload

import analytics4.PostType
import app.entities.MyPostUploadState
import app.mypost.datastore.MyPostRepository

/** The name the upload steps give [MyPostRepository.updatePostInPage]: replaces the upload state of post [postId]. */
suspend fun MyPostRepository.updateMyPostUploadState(postId: String, transformer: (MyPostUploadState) -> MyPostUploadState) =
    updatePostInPage(postId, transformer)

/** [PostType.fromFlags] under the names the upload steps give its flags. */
fun PostType.Companion.fromFlags(isCanary: Boolean, isMainCamera: Boolean, isLatePost: Boolean) =
    fromFlags(isCanary, isMainCamera, isLatePost)
