/*
 * Holds the context, deep-link config and stored late-name source used to show the late
 * notification.
 */
package app.notification.late

import android.content.Context
import app.deeplink2.DeepLinkConfig
import app.notification.PushLocalDataSource

internal class LateNotificationDependencies(
  val context: Context,
  val lateEvent: DeepLinkConfig,
  val lateUsers: PushLocalDataSource
)
