/*
 * Forces a refresh of received friend requests on the IO dispatcher, bounded by a 15-second
 * timeout.
 */
package app.notification.load

import app.common.util.Result
import app.error.ClientError
import app.common.util.withTimeout
import contacts.ContactsRefreshMode
import kotlinx.coroutines.withContext

suspend fun NotificationModule.loadNewFriendRequest(): Result<ClientError, NotificationModule.Singleton> {
    // A timeout still yields Success, and the refresh's own return value is discarded, so only a
    // thrown error can fail this call.
    return withTimeout(15000L, onTimeout = { Result.Success(NotificationModule.Singleton) }) {
        withContext(clock.io()) {
            preferences.loadFriendRequestsReceivedJob(ContactsRefreshMode.ForceRefresh)
        }
        Result.Success(NotificationModule.Singleton)
    }
}
