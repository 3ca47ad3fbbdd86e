package presenter

import interactor.MessagingInteractor
import kotlinx.coroutines.flow.StateFlow
import model.InAppMessage

/**
 * The in-app message for the app's screens, and where it may appear.
 */
class MessagingPresenter(private val interactor: MessagingInteractor) {
    val messages: StateFlow<InAppMessage?> get() = interactor.messages

    /** Messages appear over the timeline, the app's home screen, and wait there otherwise. */
    fun shouldShow(message: InAppMessage, route: String?): Boolean = route?.startsWith("timeline") == true
}
