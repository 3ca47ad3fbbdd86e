/*
 * Holds the collaborators that loadNewZensaDex reaches through its receiver, plus the result type
 * it returns.
 */
package app.notification.load

import android.graphics.Bitmap
import app.data.myuser.MyUserRepository
import downloading.ImageDownloader
import app.image.ImageLoaders
import app.notification.PushLocalDataSource
import app.timeline.domain.SeenPostsFetcher

class NewZensaDexNotificationDependencies(
    val refreshSource: SeenPostsFetcher,
    val currentUserFlow: MyUserRepository,
    val bitmapLoader: PushLocalDataSource,
    val preferences: ImageLoaders,
    val imageSource: ImageDownloader,
) {

    /**
     * image is null when the load timed out; otherwise it holds whatever the downloader returned.
     */
    data class NewZensaDexNotificationResult(
        val image: Bitmap?,
    )
}
