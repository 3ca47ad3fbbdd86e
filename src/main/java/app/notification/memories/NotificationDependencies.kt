/*
 * Builds and posts one notification for a ready memories video. The title carries the event's
 * year, and it goes on the moment channel. Its content intent opens the memories video deep link
 * in a new task.
 */
package app.notification.memories

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.deeplink2.DeepLinkConfig
import app.notification.model.NotificationEvent
import com.evraro.ft.R

/**
 * Shows the "memories video ready" system notification; a tap opens the memories video tab.
 */
class NotificationDependencies(
    private val context: Context,
    private val config: DeepLinkConfig,
) {
    fun show(notification: NotificationEvent.MemoriesVideo) {
        val title = context.getString(R.string.notification_memories_video_ready_title, notification.year)
        val message = context.getString(R.string.notification_memories_video_ready_message)
        // The same channel id string that ChannelKind.Moment uses, so it posts with that channel's
        // high importance rather than a channel of its own.
        val channelId = context.getString(R.string.evraro_moment_notification_channel_id)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        // The same tab the in-app banner opens (MemoryRoute("Video")).
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${config.memoriesRoute}/Video")).apply {
            // CLEAR_TASK with NEW_TASK starts the memories screen as the only task, discarding any
            // back stack the app had.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        builder.setContentIntent(
            TaskStackBuilder.create(context).run {
                addNextIntent(intent)
                // The request code matches the notification id below. A second notification
                // replaces the first, and FLAG_UPDATE_CURRENT updates the existing pending intent
                // instead of adding another.
                getPendingIntent(52_318, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        )
        NotificationManagerCompat.from(context).notify(52_318, builder.build())
    }
}
