/*
 * Builds and posts the notification saying that reactions arrived on a post. It uses
 * NewZensaDexNotificationDisplayer only as a holder for the context, deep-link config and local
 * data source. show reads the stored reaction names for the post and picks a message by how many
 * there are. It then sets a tap intent to the post's reaction route and a dismiss broadcast tagged
 * "zensadex". The notification id and the delete request code both hash "zensadex" plus the post
 * id, so later reactions on one post replace the earlier notification.
 */
package app.notification3

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import app.common.toHtml
import app.notification.model.NotificationEvent
import evraro.app.notification.DismissNotificationBroadcastReceiver
import com.evraro.ft.R

/**
 * Builds and posts one ZensaDex notification for an event, with the given avatar as the large
 * icon.
 */
class NewZensaDexShowCoroutine(
    private val displayer: NewZensaDexNotificationDisplayer,
    private val event: NotificationEvent.NewZensaDex,
    private val avatar: Bitmap?,
) {

    suspend fun show() {
        val from = displayer.context
        val realMojisText = displayer.reactionRepository.realMojisNames(event.postId).toList()
        val title = from.getString(R.string.notification_newrealmoji_title)
        // With no stored names, the sender's user name fills the single-name text. With more than
        // three, for example five names, the first two are shown and 5 - 2 = 3 is passed as the
        // count of others.
        val message = when (realMojisText.size) {
            0 -> from.getString(R.string.notification_newrealmoji_text_one, event.fromUserName)
            1 -> from.getString(R.string.notification_newrealmoji_text_one, realMojisText[0])
            2 -> from.getString(
                R.string.notification_newrealmoji_text_two,
                realMojisText[0],
                realMojisText[1],
            )

            3 -> from.getString(
                R.string.notification_newrealmoji_text_three,
                realMojisText[0],
                realMojisText[1],
            )

            else -> from.getString(
                R.string.notification_newrealmoji_text_others,
                realMojisText[0],
                realMojisText[1],
                realMojisText.size - 2,
            )
        }
        val postId = event.postId

        val channelId = from.getString(R.string.evraro_zensadex_notification_channel_id)
        val task = NotificationCompat.Builder(from, channelId).apply {
            setSmallIcon(R.drawable.notification_icon)
            // Only the title goes through toHtml. The message goes in as plain text, both as the
            // content text and in the expanded big-text style.
            setContentTitle(title.toHtml())
            setContentText(message)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            // A null avatar leaves the notification without a large icon.
            setLargeIcon(avatar)
            setAutoCancel(true)
        }
        val deepLinkRoute = displayer.linkFactory
            .reactionRoute(postId)
            .toUri()

        val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkRoute).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        task.setContentIntent(
            TaskStackBuilder.create(from).run {
                addNextIntent(deepLinkIntent)
                // This fixed request code differs from the one the comment notifications use, so
                // the tap intents of the two kinds stay apart.
                getPendingIntent(
                    30856,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        )
        val pendingIntent = Intent(from, DismissNotificationBroadcastReceiver::class.java)
            .putExtra("from", "zensadex")
            .putExtra("post_id", postId)
        task.setDeleteIntent(
            PendingIntent.getBroadcast(
                /* context = */ from.applicationContext,
                /* requestCode = */ "zensadex$postId".hashCode(),
                /* intent = */ pendingIntent,
                /* flags = */ PendingIntent.FLAG_IMMUTABLE
            )
        )
        NotificationManagerCompat.from(from).notify("zensadex$postId".hashCode(), task.build())
    }
}
