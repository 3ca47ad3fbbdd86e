/*
 * Drives a setup screen that sends a test notification and tells the user whether it arrived.
 * `showFirstNotification` posts the notification and bumps a send counter. `firstLaunch` and
 * `onClickResendNotification` wrap it with analytics and a timed reset of the resending flag. The
 * resending flag and the counter feed a status text. That text is paired with a polled
 * do-not-disturb check and exposed as `warningState`.
 */
package firstnotification

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.data.myuser.MyUserRepository
import app.injection2.DispatcherProvider
import app.notification.PushNotificationManager
import background.NotificationHelper
import com.evraro.ft.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notification.FirstNotificationViewState
import user.session.UserSession
import kotlin.time.Duration.Companion.seconds

/**
 * Every send reuses this id, so a resend replaces the previous notification instead of adding a
 * second one.
 */
private const val NOTIFICATION_ID = 27576
/**
 * Milliseconds, so the screen shows its sending text for six seconds after each send.
 */
private const val RESEND_DELAY = 6000L

class FirstNotificationViewModel(
    private val userSession: UserSession,
    private val dataStore: MyUserRepository,
    private val stringProvider: StringProvider,
    private val notificationHelper: NotificationHelper,
    private val analytics: AnalyticsSink,
    private val dispatchers: DispatcherProvider,
    private val doNotDisturbChecker: PushNotificationManager,
) : ViewModel() {

    /**
     * Starts true so the screen shows sending text before `firstLaunch` has run.
     * `showFirstNotification` sets it back to true and each launched coroutine clears it after its
     * own delay.
     */
    internal val isResending = MutableStateFlow(true)
    val isResendingState = isResending.asStateFlow()

    /**
     * Counts notifications sent, with `firstLaunch` included, so the first launch brings it from 0
     * to 1.
     */
    internal val resendCount = MutableStateFlow(0)

    private val statusText = zipTwo(
        isResendingState,
        resendCount,
    ).map { (isResending, resendCount) ->
        val name = getUserName()
        // While a send is pending, the counter picks the text: 1 after the first launch, 2 after
        // the first resend, more after later ones. Once the flag clears, the resend prompt shows
        // whatever the count is.
        when {
            !isResending -> stringProvider.getFormattedString(
                R.string.setup_firstNotification_text_resend,
                name,
            )
            resendCount <= 1 -> stringProvider.get(R.string.setup_firstNotification_text_1)
            resendCount == 2 -> stringProvider.getFormattedString(
                R.string.setup_firstNotification_text_2,
                name,
            )
            else -> stringProvider.getFormattedString(
                R.string.setup_firstNotification_text_more,
                name,
            )
        }
    }

    // Polls the do-not-disturb state every two seconds.
    private val doNotDisturbEnabled = flow {
        // Loops until its collector is cancelled; `delay` is the suspension point where
        // cancellation takes effect.
        while (true) {
            val nm =
                ContextCompat.getSystemService(notificationHelper.context, NotificationManager::class.java)
            // With no manager the filter falls back to 0, which the next check maps to false.
            val filter = nm?.currentInterruptionFilter ?: 0
            val enabled =
                nm != null && filter != 0 && filter != NotificationManager.INTERRUPTION_FILTER_ALL && filter in setOf(
                    NotificationManager.INTERRUPTION_FILTER_PRIORITY,
                    NotificationManager.INTERRUPTION_FILTER_ALARMS,
                    NotificationManager.INTERRUPTION_FILTER_NONE
                )

            // With `distinctUntilChanged` downstream, only a change in the state reaches the
            // warning text, not every two-second poll.
            emit(enabled)
            delay(2.seconds)
        }
    }.flowOn(dispatchers.io).distinctUntilChanged()

    private val warningText = zipTwo(
        statusText,
        doNotDisturbEnabled,
    ).map { (text, shouldShowWarning) ->
        val warning = if (shouldShowWarning) {
            stringProvider.get(R.string.setup_firstNotification_disable_do_not_disturb_ios_14)
        } else {
            null
        }

        FirstNotificationViewState(
            text = text,
            doNotDisturbWarning = warning,
        )
    }.flowOn(dispatchers.io)

    /**
     * Until the first pair of values is mapped, the view sees null text and no warning.
     */
    val warningState = warningText
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = FirstNotificationViewState(text = null, doNotDisturbWarning = null),
        )

    /**
     * Waits for the first user value from the repository. It falls back to the session email, and
     * to an empty string if that is null too.
     */
    private suspend fun getUserName() = dataStore.observeUser().first()?.userName ?: userSession.getEmail().orEmpty()

    fun firstLaunch() {
        viewModelScope.launch {
            analytics.track(AnalyticsEvent.FirstNotificationSent)
            showFirstNotification()
            delay(RESEND_DELAY)
            isResending.value = false
        }
    }

    fun onClickResendNotification() {
        viewModelScope.launch {
            // The count is read before `showFirstNotification` increments it, so the first resend
            // reports 1.
            analytics.track(AnalyticsEvent.FirstNotificationResent(resendCount.value))
            showFirstNotification()
            delay(RESEND_DELAY)
            isResending.value = false
        }
    }

    private fun showFirstNotification() {
        isResending.value = true

        // The increment happens before building the notification, so the status text for this send
        // already reflects the new count.
        resendCount.value++

        val context = notificationHelper.context
        val body = context.getString(R.string.setup_firstNotification_notification_text)
        val builder = NotificationCompat.Builder(
            context,
            context.getString(R.string.evraro_moment_notification_channel_id),
        )
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.setup_firstNotification_notification_title))
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)

        // The deep link takes the form cameraRoute?param=true, which tells the target screen it
        // was opened from this notification.
        val deepLinkConfig = notificationHelper.deepLinkConfig
        val openCameraIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(deepLinkConfig.cameraRoute + "?" + deepLinkConfig.openFromFirstNotifParam + "=true"),
        )
        // Clearing the task means tapping the notification starts a fresh back stack at the camera
        // route instead of resuming an existing one.
        openCameraIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(openCameraIntent)
            // `FLAG_UPDATE_CURRENT` reuses a pending intent with the same request code and updates
            // its data. `FLAG_IMMUTABLE` gives the mutability flag that newer Android versions
            // require.
            getPendingIntent(
                876915,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
        builder.setContentIntent(resultPendingIntent)

        val notification = builder.build()
        val mNotificationManager = NotificationManagerCompat.from(context)
        // Posts or replaces the notification under the fixed id. Tapping it dismisses it because
        // auto-cancel is set.
        mNotificationManager.notify(NOTIFICATION_ID, notification)
    }
}
