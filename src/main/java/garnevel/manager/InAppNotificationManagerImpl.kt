/*
 * Keeps notification entries in a state flow that show and markDismissed update through retry
 * loops, and each change stamps lastEventTime. Showing prepends a visible entry and launches a job
 * that hides it three seconds later, but hidden entries stay in the list. A job started at
 * construction empties the list thirty seconds after the latest stamp and restarts its wait on
 * each newer stamp. For example, showing A at 0s and B at 1s gives [B, A]; A hides at 3s, B at 4s,
 * and the list empties at 34s if nothing else happens.
 */
package garnevel.manager

import app.collections.ReadOnlyList
import app.common.util.stateInWhileSubscribed
import app.notification.InAppNotification
import entries.NotificationEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

class InAppNotificationManagerImpl(
    private val scope: CoroutineScope
) : InAppNotificationManager {
    internal val notifications: MutableStateFlow<List<NotificationEntry>> = MutableStateFlow(emptyList())
    /**
     * Passes every entry, hidden ones included, through toImmutableList and shares the result in
     * scope, starting from an empty list.
     */
    private val visibleNotifications: StateFlow<List<NotificationEntry>> =
        stateInWhileSubscribed(
            NotificationSetFlow(notifications),
            scope,
            emptyList()
        )
    internal val lastEventTime: MutableStateFlow<Long?> = MutableStateFlow(null)

    /**
     * The clearing job collects lastEventTime for as long as scope lives, because a state flow
     * never completes.
     */
    init {
        scope.launch {
            ClearAfterLastEventTimeoutJob(this@InAppNotificationManagerImpl).run()
        }
    }

    override fun getNotifications(): StateFlow<List<NotificationEntry>> {
        return visibleNotifications
    }

    override fun show(notif: InAppNotification) {
        // Prepends the new entry, retrying until no concurrent update interferes.
        var oldValue: List<NotificationEntry>
        // compareAndSet fails if another thread changed the list after it was read, so the loop
        // rereads and rebuilds the list instead of losing that update.
        do {
            oldValue = notifications.value
        } while (!notifications.compareAndSet(
                expect = oldValue,
                update = listOf(
                    NotificationEntry(
                        notif,
                        visible = true
                    )
                ) + oldValue
            ))
        lastEventTime.value = System.currentTimeMillis()
        scope.launch {
            AutoDismissJob(
                manager = this@InAppNotificationManagerImpl,
                notifId = notif.id
            ).run()
        }
    }

    override fun dismiss(id: String) {
        markDismissed(id)
    }

    internal fun markDismissed(id: String) {
        var oldValue: List<NotificationEntry>
        do {
            oldValue = notifications.value
        } while (!notifications.compareAndSet(
                expect = oldValue,
                update = oldValue.map { entry ->
                    if (entry.notif.id == id) {
                        // Every entry with a matching id is hidden, not removed. An unknown id
                        // leaves the entries unchanged but still stamps lastEventTime below, which
                        // restarts the thirty-second wait.
                        NotificationEntry(entry.notif, visible = false)
                    } else entry
                }
            ))
        lastEventTime.value = System.currentTimeMillis()
    }

    private class NotificationSetFlow(
        private val source: MutableStateFlow<List<NotificationEntry>>
    ) : Flow<ReadOnlyList<NotificationEntry>> {
        override suspend fun collect(collector: FlowCollector<ReadOnlyList<NotificationEntry>>) {
            source.collect {
                collector.emit(
                    it.toImmutableList()
                )
            }
        }
    }

    internal class AwaitEventTimeout(
        private val timeoutMillis: Long
    ) {
        suspend fun run(): Long {
            delay(eventTimeout)
            return timeoutMillis
        }
    }

    internal class ClearOnEmit(
        private val manager: InAppNotificationManagerImpl
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            manager.notifications.value = emptyList()
        }
    }

    companion object {
        internal val autoDismissDelay: Duration = 3.toDuration(DurationUnit.SECONDS)
        private val eventTimeout: Duration = 30.toDuration(DurationUnit.SECONDS)
    }
}
