package app.deeplink2

import android.net.Uri
import app.navigation.routes.TimelineFirstTabRoute
import kotlinx.coroutines.flow.SharedFlow

interface DeepLinkNavigator {
    fun navigateRoute(direction: NavRoute)
    /**
     * Returns true whenever the scheme matches, even if no route is produced, and for a web
     * username link.
     */
    fun handleUri(uri: Uri): Boolean
    fun navigateDirection(direction: TimelineFirstTabRoute)
    fun getEvents(): SharedFlow<NavEvent>
    fun pop()
}
