/*
 * Bundles the data source, image loaders, downloader and seen-posts fetcher a late-notice load
 * uses, plus the result it produces.
 */
package app.notification.load

import app.notification.PushLocalDataSource
import app.timeline.domain.SeenPostsFetcher
import app.image.ImageLoaders
import downloading.ImageDownloader
import android.graphics.Bitmap

class LateNotificationDependencies(
    val notifications: PushLocalDataSource,
    val accessTokens: ImageLoaders,
    val imageFetcher: ImageDownloader,
    val tokenRefresher: SeenPostsFetcher,
) {
    /**
     * The image is null when the download yields no bitmap or when LateNotificationLoadTask gives
     * up after its timeout, and the notification is then shown without a picture.
     */
    class LateNotificationResult(val image: Bitmap?) {
        override fun equals(p0: Any?): Boolean {
            if (this === p0) {
                return true
            }
            if (p0 !is LateNotificationResult) {
                return false
            }
            if (image != p0.image) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return image?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LateNotificationResult(" + "image=" + image + ")"
        }
    }
}
