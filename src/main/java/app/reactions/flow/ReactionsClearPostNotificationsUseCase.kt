package app.reactions.flow

import app.notification.PushLocalDataSource
import app.notification.PushNotificationManager
import androidx.core.app.NotificationManagerCompat
import app.notification.ConfigPairKeyRemover
import app.notification.ConfigStringKeyRemover

class ReactionsClearPostNotificationsUseCase(
    private val reactionsStore: PushNotificationManager,
    private val reactionsApi: PushLocalDataSource
) {
    /**
     * Drops the post's entries from both local stores, then cancels its zensadex and comment
     * notifications.
     */
    suspend operator fun invoke(postId: String) {
        reactionsApi.emojiStore.update(ConfigPairKeyRemover(postId))
        reactionsApi.dataStore.update(ConfigStringKeyRemover(postId))
        // Notification ids are the hash of the notification kind followed by the post id
        NotificationManagerCompat.from(reactionsStore.context)
            .cancel(("zensadex" + postId).hashCode())
        // Each kind has its own id, so both need cancelling.
        NotificationManagerCompat.from(reactionsStore.context)
            .cancel(("comment" + postId).hashCode())
    }
}
