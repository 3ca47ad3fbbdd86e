package garnevel.manager

import com.google.android.gms.internal.firebase_auth_api.q0_2
import kotlinx.coroutines.flow.filterNotNull

class ClearAfterLastEventTimeoutJob(private val manager: InAppNotificationManagerImpl) {
    // Clears every notification once no event has happened for the event timeout.
    suspend fun run() {
        // filterNotNull drops the initial null, so nothing waits or clears before the first show
        // or dismiss.
        q0_2.j0(
            { value: Long -> InAppNotificationManagerImpl.AwaitEventTimeout(value).run() },
            manager.lastEventTime.filterNotNull()
        ).collect(InAppNotificationManagerImpl.ClearOnEmit(manager))
    }
}
