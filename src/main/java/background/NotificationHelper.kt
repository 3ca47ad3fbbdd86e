package background

import android.content.Context
import app.deeplink2.DeepLinkConfig

/**
 * What posting a notification needs: the app context and the deep links a tap opens.
 */
class NotificationHelper(
    val context: Context,
    val deepLinkConfig: DeepLinkConfig,
)
