/*
 * Gathers what a late-notice push needs before it is shown. It starts a seen-posts fetch and an
 * image download at the same time, appends the sender's name to the local name store meanwhile,
 * then waits for both. The whole load is bounded by withTimeout, and a timeout yields a success
 * with no image rather than an error.
 */
package app.notification.load

import android.graphics.Bitmap
import app.common.util.Result
import app.error.ClientError
import app.common.util.Success
import app.common.util.withTimeout
import app.notification.model.NotificationEvent
import app.notification.StringSetAppender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LateNotificationLoadTask(
    private val dependencies: LateNotificationDependencies,
    private val request: NotificationEvent.LateNotice,
) {

    suspend operator fun invoke(): Result<ClientError, LateNotificationDependencies.LateNotificationResult> {
        // After 15 seconds the notification is shown without an image
        return withTimeout(15000L, {
            return@withTimeout Success(LateNotificationDependencies.LateNotificationResult(null))
        }) {
            loadImage(this)
        }
    }

    private suspend fun loadImage(scope: CoroutineScope): Result<ClientError, LateNotificationDependencies.LateNotificationResult> {
        // Both jobs are started before the name store write, so the network work overlaps the
        // local update.
        val refresh = scope.async {
            dependencies.tokenRefresher.fetchSeenPosts()
        }
        val image = scope.async {
            dependencies.imageFetcher.downloadImage(request.photoUrl, dependencies.accessTokens.defaultLoader())
        }
        dependencies.notifications.namesStore.update(StringSetAppender(request.fromUserName))
        // The fetch result is discarded; awaiting it only makes the task end after the fetch has
        // finished.
        refresh.await()
        val bitmap: Bitmap? = image.await()
        return Success(
            LateNotificationDependencies.LateNotificationResult(bitmap)
        )
    }
}
