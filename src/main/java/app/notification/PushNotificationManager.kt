/*
 * Routes each incoming push event to a display path. handleNotification is the single entry point:
 * it branches on the NotificationEvent subtype and calls the matching load task or repository. It
 * goes on to display only on Success, so a Failure shows nothing. While the app is in the
 * foreground it emits an in-app model on a shared flow; otherwise it hands the event to a renderer
 * for a system notification. Friend requests and customer-care replies never reach the in-app
 * flow: they are built here as system notifications with deep-link PendingIntents.
 * cancelChannelNotifications separately clears posted notifications that belong to one channel.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.AppForeground
import app.common.toHtml
import app.common.util.Success
import app.config.AppConfig
import app.di2.AppDependencies
import app.logging.Logger2
import lordaro.LordaRoUseCase
import app.notification.late.LateNotificationDisplayer
import app.notification.load.LateNotificationDependencies
import app.notification.load.NewCommentDependencies
import app.notification.load.NewZensaDexNotificationDependencies
import app.notification.load.NotificationModule
import app.notification.load.LateNotificationLoadTask
import app.notification.load.NewCommentLoadTask
import app.notification.load.loadNewFriendRequest
import app.notification.load.loadNewZensaDex
import app.notification.memories.NotificationDependencies
import app.notification.model.NotificationEvent
import app.notification.model.NotificationEvent.CustomerCareReply
import app.notification.model.NotificationEvent.LateNotice
import app.notification.model.NotificationEvent.MemoriesVideo
import app.notification.model.NotificationEvent.NewComment
import app.notification.model.NotificationEvent.NewFriendRequest
import app.notification.model.NotificationEvent.NewZensaDex
import app.notification.model.NotificationMapper
import app.notification3.NewCommentNotificationDisplayer
import app.notification3.NewZensaDexNotificationDisplayer
import app.notification3.NewZensaDexShowCoroutine
import evraro.app.notification.FriendRequestNotificationBroadcastReceiver
import com.evraro.ft.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.random.Random

class PushNotificationManager(
    val context: Context,
    private val analytics: AnalyticsSink,
    private val pushRenderer: LateNotificationDisplayer,
    private val pushRepository: LateNotificationDependencies,
    private val inAppRenderer: NewCommentNotificationDisplayer,
    private val inAppRepository: NewCommentDependencies,
    private val friendRequestRepository: NewZensaDexNotificationDependencies,
    private val cancelRepository : NewZensaDexNotificationDisplayer,
    private val ticketRepository : NotificationModule,
    private val friendRequestRenderer: AppConfig,
    private val customerCareRenderer: NotificationDependencies,
    private val customerCareNotifier: AppDependencies,
) : KoinComponent {

    /**
     * Koin resolves this lazily, so the LordaRoUseCase is looked up only when the MemoriesVideo
     * branch first reads value.
     */
    private val bqComponentLazy = inject<LordaRoUseCase>()

    // Notifications shown inside the app while it is in the foreground
    val inAppEvents = MutableSharedFlow<InAppNotification>()
    /**
     * Read-only view for collectors. The flow is created with no replay and no buffer, so emit
     * suspends until every current subscriber has taken the value, and a value emitted with no
     * subscriber is dropped.
     */
    val inAppState = inAppEvents.asSharedFlow()

    /**
     * Cancels every posted notification whose channel id equals the moment channel id, leaving
     * notifications on other channels in place.
     */
    fun cancelChannelNotifications() {

        val channelId = context.getString(R.string.evraro_moment_notification_channel_id)
        // If the service lookup yields null, the list falls back to an empty array and the loop
        // never runs, so the later !! is reached only with a non-null manager.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val notifications = notificationManager?.activeNotifications ?: emptyArray()
        for (notification in notifications) {
            // A notification is identified by its tag and id together, so cancelling by both
            // removes exactly that entry.
            if (notification.notification.channelId == channelId) notificationManager!!.cancel(
                notification.tag,
                notification.id
            )
        }
    }

    /**
     * Logs the event and the foreground state, then dispatches on the event subtype. A `?: return`
     * after a null mapper result ends the whole call, so nothing is displayed for that event.
     * Event types not matched below fall to else and are ignored.
     */
    suspend fun handleNotification(notification: NotificationEvent) {
        Logger2.logger.info("handle push: $notification")
        Logger2.logger.info("isAppInForeground " + AppForeground.isAppInForeground())
        when (notification) {
            is LateNotice -> {
                // The load task is constructed and invoked at once. Its Failure branch is empty,
                // so a failed load drops the notification silently.
                when (val result =
                    LateNotificationLoadTask(pushRepository, notification)()) {
                    is app.common.util.Failure -> {

                    }
                    is Success -> {
                        // The foreground check runs after the load finishes, so the choice
                        // reflects the app state at display time, not at arrival.
                        if (AppForeground.isAppInForeground()) {
                            val model = NotificationMapper.toNotification(
                                notification,
                                context
                            ) ?: return
                            Logger2.logger.info("display as inapp: $notification")
                            inAppEvents.emit(model)
                        } else {
                            Logger2.logger.info("display as push: $notification")
                            // Only the background path uses the loaded image; the in-app model is
                            // mapped from the event alone.
                            pushRenderer.show(
                                notification,
                                result.value.image
                            )
                        }
                    }
                }
            }
            is NewComment -> {

                // The same loaded boolean is passed as skipDisplay to the in-app mapper and as
                // isMine to the push renderer.
                when (val result = NewCommentLoadTask(inAppRepository, notification)()) {
                    is app.common.util.Failure -> {

                    }
                    is Success -> {
                        if (AppForeground.isAppInForeground()) {

                            val model = NotificationMapper.toNotification(
                                push = notification,
                                context = context,
                                skipDisplay = result.value,
                            ) ?: return
                            Logger2.logger.info("display as inapp: $notification")
                            inAppEvents.emit(model)
                        } else {
                            Logger2.logger.info("display as push: $notification")
                            inAppRenderer.show(notification, isMine = result.value)

                        }
                    }
                }

            }
            is NewZensaDex -> {
                // Loads through the loadNewZensaDex extension on the repository. On Success the
                // image is read before the branch, but only the background path uses it.
                when (val result =
                    friendRequestRepository.loadNewZensaDex(notification)) {
                    is app.common.util.Failure -> {

                    }
                    is Success -> {
                        val image = result.value.image
                        if (AppForeground.isAppInForeground()) {
                            val dialog = NotificationMapper.toNotification(
                                push = notification,
                                context = context
                            ) ?: return
                            Logger2.logger.info("display as inapp: $notification")
                            inAppEvents.emit(dialog)
                        } else {
                            Logger2.logger.info("display as push: $notification")
                            // The background path wraps the displayer, event and image in a
                            // NewZensaDexShowCoroutine and calls show on it.
                            NewZensaDexShowCoroutine(
                                cancelRepository,
                                notification,
                                image
                            ).show()
                        }
                    }
                }
            }
            is NewFriendRequest -> {
                // The loaded value is ignored; only Success versus Failure matters. On Success a
                // system notification is posted whether or not the app is in the foreground.
                when (ticketRepository.loadNewFriendRequest()) {
                    is app.common.util.Failure -> {

                    }
                    is Success -> {
                        Logger2.logger.info("display as push: $notification")

                        val appContext = friendRequestRenderer.context
                        val newFriendString =
                            appContext.getString(R.string.relationship_new_friend)
                        // The footer string is formatted with the sender's user name as its
                        // argument.
                        val bodyString = appContext.getString(
                            R.string.settings_notifications_friendRequests_row_footer,
                            notification.fromUserName
                        )
                        val channelId =
                            appContext.getString(R.string.evraro_friend_request_notification_channel_id)

                        val builder = NotificationCompat.Builder(appContext, channelId)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setContentTitle(newFriendString)
                            .setContentText(bodyString)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setStyle(
                                NotificationCompat.BigTextStyle().bigText(bodyString)
                            )
                            .setAutoCancel(true)

                        val deeplinkUri =
                            Uri.parse("${friendRequestRenderer.config.scheme}://profile/${notification.fromUserName}")
                        val deeplinkIntent =
                            Intent(Intent.ACTION_VIEW, deeplinkUri).apply {
                                // CLEAR_TASK together with NEW_TASK starts the target in a fresh
                                // task and clears any existing task when the notification is
                                // tapped.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            }

                        // Uses a fixed request code with FLAG_UPDATE_CURRENT, so a matching
                        // PendingIntent that already exists has its extras updated instead of
                        // being duplicated. FLAG_IMMUTABLE gives the explicit mutability flag that
                        // newer Android versions require.
                        val deeplinkPendingIntent: PendingIntent? = TaskStackBuilder.create(appContext).run {
                            // Add the intent, which inflates the back stack.
                            addNextIntent(deeplinkIntent)
                            // Get the PendingIntent containing the entire back stack.
                            getPendingIntent(
                                97897,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        }
                        builder.setContentIntent(deeplinkPendingIntent)

                        // The broadcast receiver reads the sender id and the action type from
                        // these extras to tell accept from reject.
                        val acceptRequestFriendIntent = Intent(
                            appContext,
                            FriendRequestNotificationBroadcastReceiver::class.java
                        )
                            .putExtra("FROM_USER_ID", notification.fromUserId)
                            .putExtra("FRIEND_REQUEST_ACTION_TYPE", "ACCEPT")

                        // The accept and reject Intents differ only in extras, so with the same
                        // request code they would resolve to one PendingIntent. Random request
                        // codes keep them distinct.
                        val acceptRequestFriendPendingIntent = PendingIntent.getBroadcast(
                            appContext.applicationContext,
                            Random.nextInt(),
                            acceptRequestFriendIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )

                        // The action has no icon; only the label and the broadcast PendingIntent
                        // are set.
                        val nextActionAction = NotificationCompat.Action(
                            null,
                            appContext.getString(R.string.relationship_accept),
                            acceptRequestFriendPendingIntent
                        )
                        builder.addAction(nextActionAction)

                        val rejectRequestFriendIntent = Intent(
                            appContext,
                            FriendRequestNotificationBroadcastReceiver::class.java
                        )
                            .putExtra("FROM_USER_ID", notification.fromUserId)
                            .putExtra("FRIEND_REQUEST_ACTION_TYPE", "REJECT")

                        val rejectRequestFriendPendingIntent = PendingIntent.getBroadcast(
                            appContext.applicationContext,
                            Random.nextInt(),
                            rejectRequestFriendIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )

                        val rejectActionAction = NotificationCompat.Action(
                            null,
                            appContext.getString(R.string.relationship_ignore),
                            rejectRequestFriendPendingIntent
                        )
                        builder.addAction(rejectActionAction)

                        // The fixed id with no tag means a newer friend-request notification
                        // replaces the one already shown.
                        NotificationManagerCompat.from(appContext)
                            .notify(374849, builder.build())
                    }
                }
            }
            is MemoriesVideo -> {
                // Tracks the shown event with a value mapped from the year: "2021" gives 4, "2022"
                // gives 5, and any other year gives 0.
                analytics.track(
                    AnalyticsEvent.Memories.MemoriesVideoShown(
                        when (notification.year) {
                            "2021" -> 4
                            "2022" -> 5
                            else -> 0
                        }
                    )
                )
                // The first read of value triggers the Koin lookup. fetchLordaRo runs before
                // display, whichever path is taken.
                val bqComponent : LordaRoUseCase = bqComponentLazy.value
                bqComponent.fetchLordaRo()
                
                // The check is inverted compared with the other branches: a background app goes to
                // customerCareRenderer, and a foreground app emits an in-app model.
                if (!AppForeground.isAppInForeground()) {
                    Logger2.logger.info("display as push: $notification")
                    customerCareRenderer.show(notification)
                } else {
                    val model = NotificationMapper.toNotification(
                        push = notification,
                        context = context
                    ) ?: return

                    Logger2.logger.info("display as inapp: $notification")
                    inAppEvents.emit(model)
                }
            }
            is CustomerCareReply -> {
                // Customer-care replies are always logged as push. This is logged even when the
                // duplicate check below returns early.
                Logger2.logger.info("display as push: $notification")

                val ticketId = notification.ticketId
                // This local shadows the class's context property, so the lines below use
                // customerCareNotifier's context.
                val context = customerCareNotifier.context
                val crm = customerCareNotifier.analytics
                // Returns without posting when isNotificationShown reports true for this ticket
                // id.
                if (crm.isNotificationShown(context, ticketId)) return

                val title =
                    context.getString(R.string.customer_care_notification_notification_title_evraro_support)
                val body =
                    context.getString(R.string.customer_care_notification_new_message_evraro_support)
                val channelId =
                    context.getString(R.string.evraro_customer_care_channel_id)

                // Only the title passes through toHtml; the body is set as a plain string and also
                // reused as the expanded text.
                val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(title.toHtml())
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(body)
                    )
                    .setAutoCancel(true)

                val uri =
                    Uri.parse("${customerCareNotifier.settings.scheme}://${customerCareNotifier.settings.customerCareRoute}/$ticketId")
                val deeplinkIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // A fixed request code with FLAG_UPDATE_CURRENT means a matching existing
                // PendingIntent is updated rather than duplicated.
                val pendingIntent = TaskStackBuilder.create(context).run {
                    // Add the intent, which inflates the back stack.
                    addNextIntent(deeplinkIntent)

                    // Get the PendingIntent containing the entire back stack.
                    getPendingIntent(
                        6104895,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                builder.setContentIntent(pendingIntent)
                // The fixed id with no tag makes a newer customer-care notification replace the
                // previous one, whatever its ticket.
                NotificationManagerCompat.from(context)
                    .notify(304758, builder.build())
            }
            else -> Unit
        }
    }


}

/** The tree PushNotificationManager logs to: every tree the app planted. */
private val Logger2.ForwardingTree.logger: Logger2.Tree get() = this
