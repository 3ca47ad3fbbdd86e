package interactor

import app.injection2.DispatcherProvider
import app.settings.repository.SettingsRepository
import io.HideMessageCoroutine
import io.InAppMessagingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.InAppMessage
import modal.DismissType

/**
 * The in-app message being shown, and what happens to it: shown, acted on, dismissed. Reports to
 * the messaging service run off the main thread.
 */
class MessagingInteractor(
    private val repository: InAppMessagingRepository,
    settings: SettingsRepository,
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
) {
    val messages: StateFlow<InAppMessage?> = repository.messageFlow

    fun onDisplayed(message: InAppMessage) {
        scope.launch(dispatchers.io()) { message.callbacks.onImageDisplay() }
    }

    fun onActionClicked(message: InAppMessage) {
        scope.launch(dispatchers.io()) { message.callbacks.onActionClick() }
        HideMessageCoroutine(repository)()
    }

    /** [type] null: the message went away without a dismissal to report (its action was taken). */
    fun onDismissed(message: InAppMessage, type: DismissType?) {
        if (type != null) scope.launch(dispatchers.io()) { message.callbacks.onDismiss(type) }
        HideMessageCoroutine(repository)()
    }
}
