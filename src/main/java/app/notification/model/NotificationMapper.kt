/*
 * Turns a NotificationEvent into an InAppNotification with a localized title, body text and a
 * navigation target, or into null for events that show nothing. The extension function holds all
 * the logic, and the NotificationMapper object only forwards to it. Every notification it builds
 * takes the current epoch millisecond, as a string, for its id, so two events mapped within the
 * same millisecond get equal ids.
 */
package app.notification.model

import android.content.Context
import app.common.toHtml
import app.notification.InAppNotification
import app.navigation.routes.MemoryRoute
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.TimelineFirstTabRoute
import com.evraro.ft.R
import kotlin.NoWhenBranchMatchedException as UnknownDisplayNameStyleException

/**
 * The when has no else branch over the sealed class, so it stays exhaustive at compile time.
 * showReactions is read only in the NewComment branch.
 */
fun NotificationEvent.toNotification(
    context: Context,
    showReactions: Boolean?,
): InAppNotification? {
    return when (this) {
        is NotificationEvent.NewComment -> {
            val currentTime = System.currentTimeMillis().toString()
            // The title depends on the sender kind. NamedSender gets the plural at quantity 1,
            // with its label and the count 1 as arguments. AnonymousSender gets a plain string
            // with its name. UnknownSender gets a plural with only the count.
            val title = when (messageType) {
                is Sender.NamedSender -> context.resources.getQuantityString(
                    R.plurals.notification_newcomment_other_title,
                    1,
                    messageType.label,
                    1
                )

                is Sender.AnonymousSender -> context.getString(
                    R.string.notification_newcomment_their_title,
                    messageType.name
                )

                is Sender.UnknownSender -> context.resources.getQuantityString(
                    R.plurals.notification_newcomment_your_title,
                    1,
                    1
                )

                else -> throw UnknownDisplayNameStyleException()
            }
            // Only exactly true opens the reactions screen. Because the test is == true on a
            // nullable Boolean, both null and false fall back to the timeline tab.
            val route = if (showReactions == true) {
                ReactionsNavigation.reactionsDirection(
                    postId = postId,
                    ReactionsNavigation.ReactionsSource.NewCommentNotification,
                    ReactionsNavigation.ReactionsDestination.RealMojis,
                    null
                )
            } else {
                TimelineFirstTabRoute
            }
            // The body text is the sender name run through toHtml and then toString, followed by
            // ": " and the raw message. For example, sender name x and message hi give "x: hi".
            InAppNotification(
                id = currentTime,
                title = title,
                text = messageType.name.toHtml().toString() + ": " + message,
                evraRoDirection = route
            )
        }
        is NotificationEvent.LateNotice -> InAppNotification(
            id = System.currentTimeMillis().toString(),
            title = context.resources.getQuantityString(
                R.plurals.notification_late_title,
                1
            ),
            text = context.getString(
                R.string.notification_late_text_one,
                fromUserName
            ),
            evraRoDirection = TimelineFirstTabRoute
        )
        is NotificationEvent.NewZensaDex -> InAppNotification(
            id = System.currentTimeMillis().toString(),
            title = context.getString(R.string.notification_newrealmoji_title),
            text = context.getString(
                R.string.notification_newrealmoji_text_one,
                fromUserName
            ),
            evraRoDirection = ReactionsNavigation.reactionsDirection(
                postId = postId,
                ReactionsNavigation.ReactionsSource.NewZensaDexNotification,
                ReactionsNavigation.ReactionsDestination.RealMojis,
                null
            )
        )
        is NotificationEvent.MemoriesVideo -> InAppNotification(
            id = System.currentTimeMillis().toString(),
            title = context.getString(R.string.notification_memories_video_ready_title, year),
            text = context.getString(R.string.notification_memories_video_ready_message),
            evraRoDirection = MemoryRoute("Video", null)
        )
        is NotificationEvent.NewFriendRequest,
        is NotificationEvent.CustomerCareReply -> null
    }
}

/**
 * The mapper PushNotificationManager calls: [skipDisplay] is what the load step returned, and true
 * opens the post's reactions instead of the timeline.
 */
object NotificationMapper {
    /**
     * skipDisplay defaults to null, which sends a NewComment to the timeline route.
     */
    fun toNotification(push: NotificationEvent, context: Context, skipDisplay: Boolean? = null): InAppNotification? =
        push.toNotification(context, skipDisplay)
}
