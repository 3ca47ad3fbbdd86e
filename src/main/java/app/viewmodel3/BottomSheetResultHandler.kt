package app.viewmodel3

import app.deeplink2.DeepLinkNavigator
import app.notification.InAppNotification

/**
 * Opens the destination of an in-app notification the user taps.
 */
internal class BottomSheetResultHandler(
    private val navigator: DeepLinkNavigator,
) : (InAppNotification) -> Unit {
    override fun invoke(notification: InAppNotification) {
        navigator.navigateRoute(notification.evraRoDirection)
    }
}
