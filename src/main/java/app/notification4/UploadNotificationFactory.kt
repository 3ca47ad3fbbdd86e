/*
 * Builds the silent, ongoing notification shown while an upload runs, for any caller that takes a
 * NotificationFactory.
 */
package app.notification4

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationChannels
import app.notification2.NotificationFactory
import com.evraro.ft.R

class UploadNotificationFactory(private val context: Context, channels: NotificationChannels) :
    NotificationFactory {
    /**
     * Each call builds a new Notification with an indeterminate bar (max 0, progress 0), minimum
     * priority, and no content on the lock screen.
     */
    override fun createNotification(): Notification {
        // The channel id comes from a string resource, so on Android 8 and later a channel with
        // that id must already be registered.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.evraro_upload_notification_channel_id)
        )
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.notification_uploading_evraro))
            .setOngoing(true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setLocalOnly(true)
            .setProgress(0, 0, true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)

        return notificationBuilder.build()
    }
}
