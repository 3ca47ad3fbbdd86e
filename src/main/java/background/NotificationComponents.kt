package background

import app.injection2.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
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
)
