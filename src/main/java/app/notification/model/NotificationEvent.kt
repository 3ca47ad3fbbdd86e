/*
 * Closed set of event payloads that toNotification in NotificationMapper.kt matches exhaustively,
 * so any new subclass needs its own branch there before the code compiles.
 */
package app.notification.model

/**
 * Events that may become in-app notifications. NewFriendRequest and CustomerCareReply map to
 * none.
 */
sealed class NotificationEvent {
    /**
     * year is formatted into the title of the memories-video-ready notification.
     */
    data class MemoriesVideo(
        val year: String,
    ) : NotificationEvent()

    /**
     * messageType chooses the title resource, and its name starts the body text, ahead of message.
     */
    data class NewComment(
        val fromUserId: String,
        val postId: String,
        val title: String,
        val message: String,
        val messageType: Sender,
    ) : NotificationEvent()

    data class NewFriendRequest(
        val fromUserId: String,
        val fromUserName: String,
        val title: String,
        val message: String,
        val photoUrl: String?,
    ) : NotificationEvent()

    data class NewZensaDex(
        val fromUserId: String,
        val fromUserName: String,
        val postId: String,
        val zensaDexUrl: String?,
    ) : NotificationEvent()

    data class LateNotice(
        val fromUserName: String,
        val fromUserId: String,
        val postId: String,
        val notificationId: String,
        val photoUrl: String?,
    ) : NotificationEvent()

    data class CustomerCareReply(
        val ticketId: String,
    ) : NotificationEvent()
}
