package app.inappmessaging

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import io.DisplayMessageCoroutine
import io.InAppMessagingRepository

/**
 * The display component handed to Firebase In-App Messaging: each message it receives becomes the
 * repository's shown message, which the app renders as a bottom sheet.
 */
class InAppMessageDisplay(
    private val repository: InAppMessagingRepository,
) : FirebaseInAppMessagingDisplay {
    override fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        DisplayMessageCoroutine(repository, message, callbacks)()
    }
}
