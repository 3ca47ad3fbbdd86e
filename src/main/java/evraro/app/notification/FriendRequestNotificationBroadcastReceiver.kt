/*
 * Handles friend-request notification actions by reading the sender id and action name from the
 * intent extras, then, in a coroutine, cancelling the notification and accepting or rejecting
 * through a lazily resolved repository.
 */
package evraro.app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callback.FriendRequestAction
import coroutines.CoroutineHelper
import app.jalvitix.FriendRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import androidx.core.app.NotificationManagerCompat

class FriendRequestNotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

	// Resolved from the component's own scope when it has one, otherwise from the root scope.
	private val serviceLazy: Lazy<FriendRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		get<FriendRepository>()
	}

	override fun onReceive(context: Context, intent: Intent) {
		val fromUserId = intent.extras?.getString("FROM_USER_ID")
		// A missing extra gives null, but a name that matches no FriendRequestAction constant
		// makes valueOf throw.
		val actionType = intent.extras?.getString("FRIEND_REQUEST_ACTION_TYPE")?.let { FriendRequestAction.valueOf(it) }

		Timber.d("NOTIFICATION  from $fromUserId type $actionType")

		// Nothing is launched unless both extras are present.
		if (fromUserId != null && actionType != null) {
			CoroutineHelper.launch {
				// Any action besides ACCEPT or REJECT does nothing and leaves the notification
				// shown.
				when (actionType) {
					FriendRequestAction.ACCEPT -> {
						// Both actions cancel the same notification id first.
						NotificationManagerCompat.from(context).cancel(null, 374849)
						// The repository is first resolved here, inside the coroutine.
						serviceLazy.value.acceptFriendRequest(fromUserId)
					}
					FriendRequestAction.REJECT -> {
						NotificationManagerCompat.from(context).cancel(null, 374849)
						serviceLazy.value.rejectFriendRequest(fromUserId)
					}
					else -> Unit
				}
			}
		}
	}

}
