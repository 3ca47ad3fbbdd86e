/*
 * Builds and posts the late-friends notification from the stored late names. The name count picks
 * the plural title, and the names fill the body text. Tapping opens the configured deep link with
 * the event flag and the first late username, which launchOnLateNotification reads back to start
 * NewLateNotificationJob. Dismissing sends a broadcast tagged "late" to
 * DismissNotificationBroadcastReceiver.
 */
package app.notification.late

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.common.toHtml
import app.notification.model.NotificationEvent.LateNotice
import evraro.app.notification.DismissNotificationBroadcastReceiver
import com.evraro.ft.R

internal class LateNotificationShowJob(
  private val dependencies: LateNotificationDependencies,
  private val lateInfo: LateNotice,
  private val bitmap: Bitmap?
) {
  suspend fun run() {
    val lateUsers = dependencies.lateUsers.lateNames().toList()
    val count = lateUsers.size
    val title = dependencies.context.resources
        .getQuantityString(R.plurals.notification_late_title, count)

    val context = dependencies.context
    val contentText = with(context) {
      when {
        // With no stored names, the notice's own sender fills the single-name text, so the body is
        // never empty.
        lateUsers.isEmpty() -> getString(
            R.string.notification_late_text_one,
            lateInfo.fromUserName
        )
        lateUsers.size == 1 -> getString(
            R.string.notification_late_text_one,
            lateUsers[0]
        )
        lateUsers.size == 2 -> getString(R.string.notification_late_text_two, lateUsers[0], lateUsers[1])
        lateUsers.size == 3 -> getString(R.string.notification_late_text_three, lateUsers[0], lateUsers[1])
        else ->
          getString(R.string.notification_late_text_others, lateUsers[0], lateUsers[1], count - 2)
      }
    }

    val firstOrNull = lateUsers.firstOrNull()

    val channelId = context.getString(R.string.evraro_late_notification_channel_id)

    val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
      setSmallIcon(R.drawable.notification_icon)
      setContentTitle(title.toHtml())
      setContentText(contentText)
      setNumber(1)
      setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
      setLargeIcon(bitmap)
      setAutoCancel(true)

      val deeplink = Uri.parse(dependencies.lateEvent.lateDeepLink)
      val launchIntent = Intent(Intent.ACTION_VIEW, deeplink).apply {
        // CLEAR_TASK together with NEW_TASK replaces any existing task, so the deep link opens on
        // a fresh stack.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        putExtra("late_notification_event", true)
        // This is null when no names are stored, and launchOnLateNotification then ignores the
        // tap.
        putExtra("late_notification_username", firstOrNull)
      }
      val launchPendingIntent = with(context) {
        TaskStackBuilder.create(this)
            .run { addNextIntent(launchIntent) ;
              // UPDATE_CURRENT swaps in this intent's extras when a pending intent with the same
              // request code exists, so the newest username is delivered.
              getPendingIntent(6774, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
      }
      setContentIntent(launchPendingIntent)

      val dismissIntent = Intent(context, DismissNotificationBroadcastReceiver::class.java)
      dismissIntent.putExtra("from", "late")
      val dismissPendingIntent =
        PendingIntent.getBroadcast(
            context.applicationContext, 43_276,
          dismissIntent, PendingIntent.FLAG_IMMUTABLE
        )

      setDeleteIntent(dismissPendingIntent)
    }

    // The fixed id makes each new post replace the previous late notification instead of adding
    // another.
    NotificationManagerCompat.from(context).notify(87_632, notificationBuilder.build())
  }
}
