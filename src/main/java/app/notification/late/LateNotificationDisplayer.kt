package app.notification.late

import android.graphics.Bitmap
import app.notification.model.NotificationEvent

/**
 * Shows a late post as a system notification, with the poster's picture when one was loaded.
 */
class LateNotificationDisplayer internal constructor(
  private val dependencies: LateNotificationDependencies
) {
  suspend fun show(notification: NotificationEvent.LateNotice, image: Bitmap?) {
    LateNotificationShowJob(dependencies, notification, image).run()
  }
}
