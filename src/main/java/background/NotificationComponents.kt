package background

import android.os.Bundle
import app.injection2.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification2.MomentFromNotificationUseCase
import rum.sdk.Logger2

/**
 * HandleNotificationCoroutine uses only logger and handler from this group.
 */
class NotificationComponents(
    val scope: CoroutineScope,
    val repository: DispatcherProvider,
    val logger: Logger2,
    val handler: MomentFromNotificationUseCase,
) {
    /** Handles the extras of a notification the activity was opened from, off the main thread. */
    fun launchHandleNotification(bundle: Bundle) {
        scope.launch(repository.io) {
            HandleNotificationCoroutine(bundle, this@NotificationComponents).run()
        }
    }
}
