/*
 * Prepares a ZensaDex notification. It rejects events whose sender is the signed-in user, then
 * runs the seen-posts refresh and the image download concurrently while storing the sender's name
 * under the post id. It waits for both jobs and returns the image, and a 15-second timeout returns
 * Success with no image.
 */
package app.notification.load

import app.common.util.Result
import app.common.util.withTimeout
import app.error.ClientError
import app.notification.ConfigPairUpdater
import app.notification.model.NotificationEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

suspend fun NewZensaDexNotificationDependencies.loadNewZensaDex(
    request: NotificationEvent.NewZensaDex,
): Result<ClientError, NewZensaDexNotificationDependencies.NewZensaDexNotificationResult> {
    return withTimeout(15000L, onTimeout = { Result.Success(NewZensaDexNotificationDependencies.NewZensaDexNotificationResult(image = null)) }) {
        val currentUser = currentUserFlow.observeUser().first()
        // A null current user never matches, so the notification goes ahead.
        if (currentUser?.uid == request.fromUserId) {
            return@withTimeout Result.Failure(ClientError.UnexpectedError("Don't show notification from my realmojis"))
        }
        val deferredPosts = async {
            refreshSource.fetchSeenPosts()
        }
        val deferredImage = async {
            imageSource.downloadImage(
                url = request.zensaDexUrl,
                imageLoader = preferences.zensaDexImageLoader(),
            )
        }
        // Publish the zensadex event while the refresh and the image load run
        bitmapLoader.emojiStore.update(
            ConfigPairUpdater(
                key = request.postId,
                value = request.fromUserName,
            ),
        )
        // Awaited only so the refresh finishes and any failure it throws is rethrown here; its
        // value is unused.
        deferredPosts.await()
        val image = deferredImage.await()
        Result.Success(
            NewZensaDexNotificationDependencies.NewZensaDexNotificationResult(
                image = image,
            ),
        )
    }
}
