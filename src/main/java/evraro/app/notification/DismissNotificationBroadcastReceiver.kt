package evraro.app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import coroutines.CoroutineHelper
import app.notification.ConfigPairKeyRemover
import app.notification.ConfigStringKeyRemover
import app.notification.PushLocalDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/** Updates the stored notification state when a notification is dismissed. */
class DismissNotificationBroadcastReceiver: BroadcastReceiver(), KoinComponent {

	// Resolved from the component's own scope when it has one, otherwise from the root scope.
	private val serviceLazy: Lazy<PushLocalDataSource> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		get<PushLocalDataSource>()
	}

	override fun onReceive(context: Context, intent: Intent) {
		Timber.i("DismissNotificationBroadcastReceiver: ${intent.extras?.getString("from")}")
		// A missing or unknown "from" value changes nothing. "late" clears the whole names store.
		// "zensadex" and "comment" remove only the entry for their post_id, and do nothing when it
		// is absent.
		when (intent.extras?.getString("from")) {
			"late" -> CoroutineHelper.launch { serviceLazy.value.namesStore.set(null) }
			"zensadex" -> intent.extras?.getString("post_id")?.let {
				CoroutineHelper.launch { serviceLazy.value.emojiStore.update(ConfigPairKeyRemover(it)) }
			}
			"comment" -> intent.extras?.getString("post_id")?.let {
				CoroutineHelper.launch { serviceLazy.value.dataStore.update(ConfigStringKeyRemover(it)) }
			}
		}
	}
}
