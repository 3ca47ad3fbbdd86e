package viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.deeplink2.DeepLinkNavigator
import delegates.NoOpDelegate
import interactor.MessagingInteractor
import model.InAppMessage
import modal.DismissType
import trigger.InAppMessageDismissTrigger

/**
 * Handles what the user does with the in-app message sheet.
 */
class InAppMessagingViewModel(
    private val interactor: MessagingInteractor,
    private val delegate: NoOpDelegate,
    private val deepLinks: DeepLinkNavigator,
) : ViewModel() {

    fun onMessageDisplayed(message: InAppMessage) {
        interactor.onDisplayed(message)
    }

    /** True when the app opened [url] itself; otherwise the caller opens it outside the app. */
    fun onAction(message: InAppMessage, url: String): Boolean {
        interactor.onActionClicked(message)
        return deepLinks.handleUri(Uri.parse(url))
    }

    fun onDismiss(message: InAppMessage, trigger: InAppMessageDismissTrigger) {
        interactor.onDismissed(
            message,
            when (trigger) {
                InAppMessageDismissTrigger.SWIPE -> DismissType.SWIPE
                InAppMessageDismissTrigger.BACK, InAppMessageDismissTrigger.BUTTON_CLOSE -> DismissType.CLICK
                InAppMessageDismissTrigger.BUTTON_ACTION -> null
            },
        )
    }
}
