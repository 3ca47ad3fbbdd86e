/*
 * Turns incoming push data maps into typed notification events and hands them to the notification
 * manager, and passes refreshed push tokens to the user repository. Each message first passes a
 * cached-user check. A single labelled parse block then maps the "type" key to a
 * PushNotificationType and requires the keys that type needs. It yields either a Success holding
 * an event or a Failure whose message names the first missing field. Successes go to
 * PushNotificationManager.handleNotification, failures only to the injected logger, and the three
 * collaborators are fetched lazily from Koin on first use and then reused.
 */
package evraro.app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import coroutines.CoroutineHelper
import app.logging.Logger2 as Logger
import rum.sdk.Logger2
import app.data.myuser.MyUserRepository
import app.notification.PushNotificationManager
import app.notification.model.NotificationEvent
import app.notification.model.Sender
import notificationtype.PushNotificationType
import org.koin.android.ext.android.getKoin
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success

class EvraRoMessagingService : FirebaseMessagingService() {

    /**
     * Resolved from Koin on first access rather than at construction, and SYNCHRONIZED makes
     * concurrent first accesses share one instance. It is used both for the cached-user check and
     * for token updates.
     */
    private val authService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MyUserRepository>()
    }

    private val pushRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PushNotificationManager>()
    }

    /**
     * This injected logger receives only parse failures; it is separate from the statically
     * imported Logger alias used for the info and debug lines.
     */
    private val logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Logger2>()
    }

    /**
     * All handling runs inside CoroutineHelper.runBlocking, so suspending repository calls can be
     * made from this non-suspending override, and returning from the block ends handling of that
     * message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        CoroutineHelper.runBlocking {
            val cachedUser = authService.getCachedUser()
            // If no usable cached user is held, the message is dropped before parsing and nothing is
            // logged or shown.
            if (cachedUser is Failure)
                return@runBlocking
            val data = remoteMessage.data

            // Logs the whole raw data map before any validation, so messages that later fail
            // parsing still appear here.
            Logger.info("NotificationReceived ${remoteMessage.data}")

            // Parse failures are kept as values so they all end up in the log below
            val notificationEvent: Result<Throwable, NotificationEvent> = run parse@{
                // getOrDefault with null gives null for an absent key, so a message without "type"
                // fails before any other key is read.
                val type = data.getOrDefault("type", null)
                    ?: return@parse Failure(Throwable(".type is null"))
                // Only these exact, case-sensitive strings are recognised; for example "NewFriend"
                // maps to null and yields "unable to parse type".
                val notificationType = when (type) {
                    "lateRoulette" -> PushNotificationType.LATE_ROULETTE
                    "newFriend" -> PushNotificationType.NEW_FRIEND
                    "newComment" -> PushNotificationType.NEW_COMMENT
                    "newZensaDex" -> PushNotificationType.NEW_REAL_MOJI
                    "EvraRo" -> PushNotificationType.BE_REAL
                    "link" -> PushNotificationType.LINK
                    "deeplink" -> PushNotificationType.DEEPLINK
                    "captureInProgress" -> PushNotificationType.CAPTURE_IN_PROGRESS
                    "welcome" -> PushNotificationType.WELCOME
                    "memories-video-ready" -> PushNotificationType.MEMORIES_VIDEO_READY
                    "customerCareReply" -> PushNotificationType.CUSTOMER_CARE_REPLY
                    else -> null
                } ?: return@parse Failure(Throwable("unable to parse type"))
                // Every optional field is read up front whatever the type; each branch below
                // decides which fields are mandatory and which fall back to null or "".
                val fromUserName =
                    data.getOrDefault("fromUserName", null)

                val fromUserID =
                    data.getOrDefault("fromUserID", null)

                // "photoID" wins over "photoId" when both are present. The value serves as the
                // post id in LateNotice, NewComment and NewZensaDex, while photoURL comes from a
                // separate key.
                val photoUrl = data.getOrDefault("photoID", null)
                    ?: data.getOrDefault("photoId", null)
                val photoURL = data.getOrDefault("photoURL", null)

                val notifId =
                    data.getOrDefault("notificationID", null)

                val title =
                    data.getOrDefault("title", null)
                val message =
                    data.getOrDefault("message", null)
                val messageType =
                    data.getOrDefault("messageType", null)
                // Same fallback pattern: "ownerUsername" is tried first, then "ownerUserName".
                val ownerUserName =
                    data.getOrDefault("ownerUsername", null) ?: data.getOrDefault("ownerUserName", null)

                val videoURL = data.getOrDefault("zensaDexUri", null)
                val videoYear = data.getOrDefault("year", null)

                // Each branch checks its required fields in a fixed order and reports only the
                // first one missing. For example, a lateRoulette message lacking both fromUserName
                // and notificationID fails with "late / null fromUserName".
                when (notificationType) {
                    PushNotificationType.LATE_ROULETTE -> {
                        val userName =
                            fromUserName ?: return@parse Failure(
                                Throwable("late / null fromUserName")
                            )
                        val userID = fromUserID
                            ?: return@parse Failure(Throwable("late / null fromUserId"))
                        val p = photoUrl ?: return@parse Failure(
                            Throwable("late / null postId")
                        )
                        val n = notifId ?: return@parse Failure(
                            Throwable("late / null notificationId")
                        )
                        // photoURL is optional for this event and is passed on even when null.
                        Success(NotificationEvent.LateNotice(userName, userID, p, n, photoURL))
                    }

                    PushNotificationType.NEW_FRIEND -> {
                        val userID = fromUserID
                            ?: return@parse Failure(Throwable("newFriend / null fromUserId"))
                        val userName =
                            fromUserName ?: return@parse Failure(Throwable("newFriend / null fromUserName"))
                        // Title, message and photoURL are optional for friend requests and become
                        // empty strings when absent.
                        Success(
                            NotificationEvent.NewFriendRequest(
                                userID,
                                userName,
                                title ?: "",
                                message ?: "",
                                photoURL ?: ""
                            )
                        )
                    }

                    PushNotificationType.NEW_COMMENT -> {
                        // messageType picks the sender variant: "their" needs only ownerUserName,
                        // "other" needs both names, and "your" needs only fromUserName. Any other
                        // value, including a missing one, leaves sender null.
                        val sender: Sender? = when {
                            messageType == "their" -> {
                                if (ownerUserName == null)
                                    return@parse Failure(
                                        Throwable("newComment / messageType=their recieved, but ownerUsername = null")
                                    )
                                Sender.AnonymousSender(ownerUserName)
                            }

                            messageType == "other" -> {
                                if (ownerUserName == null)
                                    return@parse Failure(
                                        Throwable("newComment / messageType=other recieved, but ownerUsername = null")
                                    )
                                if (fromUserName == null)
                                    return@parse Failure(
                                        Throwable("newComment / messageType=other recieved, but fromUserName = null")
                                    )
                                Sender.NamedSender(fromUserName, ownerUserName)
                            }

                            messageType == "your" -> {
                                if (fromUserName == null)
                                    return@parse Failure(
                                        Throwable("newComment / messageType=your recieved, but fromUserName = null")
                                    )
                                Sender.UnknownSender(fromUserName)
                            }

                            else -> null
                        }
                        // The sender check runs before the id, post, title and message checks, so
                        // an unknown messageType is the error reported even when other fields are
                        // also missing.
                        if (sender == null)
                            return@parse Failure(Throwable("unknown messageType ($messageType)"))
                        val userID = fromUserID
                            ?: return@parse Failure(Throwable("newComment / null fromUserId"))
                        val postID = photoUrl
                            ?: return@parse Failure(Throwable("newComment / null postId"))

                        val msgTitle = title
                            ?: return@parse Failure(Throwable("newComment / null title"))
                        val msgBody = message
                            ?: return@parse Failure(Throwable("newComment / null message"))

                        Success(
                            NotificationEvent.NewComment(
                                userID,
                                postID,
                                msgTitle,
                                msgBody,
                                sender
                            )
                        )
                    }

                    PushNotificationType.MEMORIES_VIDEO_READY -> {
                        val year =
                            videoYear ?: return@parse Failure(
                                Throwable("MemoriesVideo / null videoYear")
                            )
                        Success(NotificationEvent.MemoriesVideo(year))
                    }

                    // videoURL, read from "zensaDexUri", stays optional here, while id, name and
                    // post id are required.
                    PushNotificationType.NEW_REAL_MOJI -> {
                        val userID = fromUserID
                            ?: return@parse Failure(Throwable("newZensaDex / null fromUserId"))
                        val userName =
                            fromUserName ?: return@parse Failure(Throwable("newZensaDex / null fromUserName"))
                        val p = photoUrl ?: return@parse Failure(
                            Throwable("newZensaDex / null postId")
                        )
                        Success(NotificationEvent.NewZensaDex(userID, userName, p, videoURL))
                    }

                    // Read here rather than with the other fields because only this type uses it.
                    PushNotificationType.CUSTOMER_CARE_REPLY -> {
                        val ticketId =
                            data.getOrDefault("ticketId", null)
                                ?: return@parse Failure(Throwable("CustomerCare / null ticketId"))
                        Success(NotificationEvent.CustomerCareReply(ticketId))
                    }

                    else -> {
                        // Types that map to an enum value but have no branch above (BE_REAL, LINK,
                        // DEEPLINK, CAPTURE_IN_PROGRESS and WELCOME) end here as a Failure. They
                        // are therefore also logged as parse failures and never reach
                        // handleNotification.
                        val debugString =
                            "PushNotification not handled yet: $notificationType"
                        Logger.debug(debugString)
                        return@parse Failure(Throwable(debugString))
                    }
                }
            }

            // Exactly one path runs per message; nothing is retried, and a failed parse leaves no
            // state behind beyond the log entry.
            when (notificationEvent) {
                is Success -> pushRepository.handleNotification(notificationEvent.value)
                is Failure -> logger.log("EvraRoMessagingService", "Failed to parse notif", notificationEvent.error)
            }
        }
    }

    /**
     * The raw token is logged and passed to updatePushInfos, blocking until that call returns.
     * Unlike onMessageReceived, no cached-user check is made first.
     */
    override fun onNewToken(token: String) {
        Logger.info("onNewToken $token")
        CoroutineHelper.runBlocking {
            authService.updatePushInfos(token)
        }
    }
}
