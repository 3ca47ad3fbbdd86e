package evraro.app.settings

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import zendesk.support.Support

/** A user shares feedback from settings > help > contact us: under ten characters the form cannot be sent; a longer idea reaches the support desk. */
class SupportRequestTest : FeedbackFormAppTest() {
    @Test
    fun sendsFeedback() {
        openFeedbackForm()
        compose.onNode(hasSetTextAction()).performTextInput("Dark mode")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput(" please!")
        send()
        compose.waitUntil(PATIENCE_MS) {
            Support.INSTANCE.provider().requestProvider().requests().any { "Dark mode please!" in it.description }
        }
    }
}
