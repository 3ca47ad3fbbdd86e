package garnevel.manager

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class ClearAfterLastEventTimeoutJob(private val manager: InAppNotificationManagerImpl) {
    // Clears every notification once no event has happened for the event timeout.
    suspend fun run() {
        // filterNotNull drops the initial null, so nothing waits or clears before the first show
        // or dismiss.
        manager.lastEventTime.filterNotNull().mapLatest(
            { value: Long -> InAppNotificationManagerImpl.AwaitEventTimeout(value).run() }
        ).collect(InAppNotificationManagerImpl.ClearOnEmit(manager))
    }
}
