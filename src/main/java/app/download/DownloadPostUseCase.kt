package app.download

import android.net.Uri
import app.common.util.Result
import app.design.share.SharePost
import app.design.share.ShareType
import app.image.ImageLoader

/**
 * Draws a post (both pictures, with the author's watermark) into one image and saves it to the
 * gallery or hands it to the share sheet.
 */
class DownloadPostUseCase(
    private val sharePost: SharePost,
    private val imageLoader: ImageLoader,
) {
    suspend operator fun invoke(
        takenAtMillis: Long,
        author: String?,
        primaryUrl: String,
        secondaryUrl: String,
        target: DownloadTarget,
        flipSelfie: Boolean,
        withWatermark: Boolean,
    ): Result<SharePost.ImageShareResult, Uri> {
        val shareType = when (target) {
            DownloadTarget.Gallery -> ShareType.PhotosApp
            is DownloadTarget.Share -> ShareType.NameShare.Unknown
        }
        return sharePost.shareMyPost(takenAtMillis, author, secondaryUrl, primaryUrl, shareType, imageLoader, flipSelfie)
    }
}
