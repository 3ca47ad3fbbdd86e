package app.notification3

import android.content.Context
import app.deeplink2.DeepLinkConfig
import app.notification.PushLocalDataSource

/**
 * Holds the dependencies that NewZensaDexShowCoroutine reads to build its notification.
 */
class NewZensaDexNotificationDisplayer(
    val context: Context,
    val linkFactory: DeepLinkConfig,
    val reactionRepository: PushLocalDataSource,
)
