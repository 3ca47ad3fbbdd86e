/*
 * Bundles ready-to-show data for one of the user's own posts: two images with optional
 * placeholders, description, caption, optional music, author and media type. The upload state
 * picks one phase, and each case carries only the data that phase needs.
 */
package app.mypost

import analytics4.PostType
import app.collections.ReadOnlyList
import app.ui.model.EvraRoImageUi as PostImageUi
import avatar.AvatarInfo

data class MyPostViewState(
    val postId: String,
    val postTakenAt: Long,
    val primaryImage: PostImageUi,
    val secondaryImage: PostImageUi,
    val primaryImagePlaceholder: String?,
    val secondaryImagePlaceholder: String?,
    val description: Description,
    val state: UploadState,
    val caption: String,
    val music: MusicState?,
    val isMainPostOnTime: Boolean,
    val userId: String,
    val userName: String,
    val mediaType: PostType,
) {

    data class Description(
        val location: String?,
        val time: String?,
        val screenshotIndicator: String?,
    )

    sealed interface UploadState {
        /**
         * The comment count is text rather than a number, and the avatar list may be null.
         */
        data class Uploaded(
            val comments: String?,
            val numberOfComments: String?,
            val realMojisAvatarInfo: ReadOnlyList<AvatarInfo>?
        ) : UploadState

        /**
         * No range is enforced on percent here.
         */
        data class Uploading(val percent: Float) : UploadState

        data class Error(
            val error: String,
            val notificationId: String?,
            val region: String
            ) : UploadState
    }

    data class MusicState(
        val musicLabel: String,
        val imageUrl: String?,
        val isPrivate: Boolean,
    )
}
