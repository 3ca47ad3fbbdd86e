/*
 * Builds and posts the notification for a new comment on a post, listing every stored comment for
 * that post in inbox style. show reads the comments from PushLocalDataSource and picks a title by
 * the kind of sender. It then adds a deep-link tap intent and a dismiss broadcast carrying the
 * post id. The notification id and the delete request code both hash "comment" plus the post id,
 * so later comments on the same post update one notification.
 */
package app.notification3

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import app.deeplink2.DeepLinkConfig
import app.notification.PushLocalDataSource
import app.notification.model.Sender
import app.notification.model.NotificationEvent
import evraro.app.notification.DismissNotificationBroadcastReceiver
import com.evraro.ft.R
import java.util.Calendar
import kotlin.math.max

class NewCommentNotificationDisplayer(
    private val context: Context,
    private val linkFactory: DeepLinkConfig,
    private val commentRepository: PushLocalDataSource,
) {

    suspend fun show(newCommentNotification: NotificationEvent.NewComment, isMine: Boolean) {
        val postId = newCommentNotification.postId
        val comments = commentRepository.commentsOf(postId)
        // Clamped to at least 1, so an empty stored list still gives a plural title for one
        // comment: zero comments gives size 1.
        val size = max(comments.size, 1)
        val type = newCommentNotification.messageType
        // Unknown senders get a plural with only the count, anonymous senders get a plain string
        // with their name, and named senders get a plural with both label and count.
        val title = when (type) {
            is Sender.UnknownSender -> context.resources.getQuantityString(
                R.plurals.notification_newcomment_your_title,
                size,
                size,
            )

            is Sender.AnonymousSender -> {
                context.getString(
                    R.string.notification_newcomment_their_title,
                    type.name,
                )
            }

            is Sender.NamedSender -> {
                context.resources.getQuantityString(
                    R.plurals.notification_newcomment_other_title,
                    size,
                    type.label,
                    size
                )
            }
        }
        // Each comment line shows the user name in bold followed by the message; flag 0 is the
        // legacy HTML parsing mode.
        val comment = comments.map { Html.fromHtml("<b>${it.userName}</b>:  ${it.message}", 0) }
        val channelId = context.getString(R.string.evraro_comment_notification_channel_id)
        val task = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.notification_icon)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setAutoCancel(true)
            setShowWhen(true)
            setContentTitle(title)
            setWhen(Calendar.getInstance().time.time)
            // Each rendered comment becomes one inbox line. The fold passes the style through
            // unchanged for any null item.
            setStyle(
                NotificationCompat.InboxStyle()
                    .setBigContentTitle(title)
                    .let { style ->
                        comment.fold(style) { acc, item ->
                            item?.let {
                                acc.addLine(item)
                            } ?: acc
                        }
                    }
            )
        }

        // A tap opens the post's reaction route when the post is the user's own, and the timeline
        // otherwise.
        val deepLinkRoute = if (isMine) {
            linkFactory.reactionRoute(postId)
        } else {
            linkFactory.timelineRoute
        }.toUri()
        // NEW_TASK together with CLEAR_TASK replaces any existing task, so the deep link opens in
        // a fresh task.
        val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkRoute).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        task.setContentIntent(
            TaskStackBuilder.create(context).run {
                addNextIntent(deepLinkIntent)
                // The request code is fixed, so with FLAG_UPDATE_CURRENT a matching pending intent
                // is updated in place rather than created again.
                getPendingIntent(
                    3652,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        )
        // The dismiss broadcast tells the receiver which kind of notification, and which post, was
        // swiped away.
        val pendingIntent = Intent(context, DismissNotificationBroadcastReceiver::class.java)
            .putExtra("from", "comment")
            .putExtra("post_id", postId)
        task.setDeleteIntent(
            PendingIntent.getBroadcast(
                /* context = */ context.applicationContext,
                /* requestCode = */ "comment$postId".hashCode(),
                /* intent = */ pendingIntent,
                /* flags = */ PendingIntent.FLAG_IMMUTABLE
            )
        )
        // The id comes from the post id, so a new comment on the same post replaces the earlier
        // notification rather than stacking. The prefix keeps it apart from ZensaDex notifications
        // for that post.
        NotificationManagerCompat.from(context).notify("comment$postId".hashCode(), task.build())
    }
}
