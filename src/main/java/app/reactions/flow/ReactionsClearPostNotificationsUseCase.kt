package app.reactions.flow

import app.notification.PushLocalDataSource
import app.notification.PushNotificationManager
import notifications.WorkManagerClient

class ReactionsClearPostNotificationsUseCase(
    private val reactionsStore: PushNotificationManager,
    private val reactionsApi: PushLocalDataSource
) {
    /**
     * Drops the post's entries from both local stores, then cancels its zensadex and comment
     * notifications.
     */
    suspend operator fun invoke(postId: String) {
        reactionsApi.emojiStore.remove(postId)
        reactionsApi.dataStore.remove(postId)
        // Notification ids are the hash of the notification kind followed by the post id
        WorkManagerClient(reactionsStore.context)
            .notificationManager.cancel(("zensadex" + postId).hashCode())
        // Each kind has its own id, so both need cancelling.
        WorkManagerClient(reactionsStore.context)
            .notificationManager.cancel(("comment" + postId).hashCode())
    }
}
