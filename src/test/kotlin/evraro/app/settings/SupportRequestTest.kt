package evraro.app.settings

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.robolectric.annotation.Config
import zendesk.support.Support

/** A user shares feedback from settings > help > contact us: under ten characters the form cannot be sent; a longer idea reaches the support desk. */
// The form navigates home from its view model's worker thread once the request is sent: effects queue for the
// main thread, and a tall screen shows Help without scrolling (which does not settle with queued effects).
@Config(qualifiers = "w400dp-h2000dp")
class SupportRequestTest : SettingsAppTest(StandardTestDispatcher()) {
    @Test
    fun sendsFeedback() {
        openSettings()
        compose.onNodeWithText("Help").performClick()
        compose.onNodeWithText("Contact us").performClick()
        compose.onNodeWithText("Share feedback").performClick()
        awaitScreen { lines -> lines.any { "What's your idea?" in it } }
        compose.onNode(hasSetTextAction()).performTextInput("Dark mode")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput(" please!")
        // The form's state follows the text on the view model's own dispatcher.
        awaitScreen { runCatching { compose.onNodeWithText("Send").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Send").performClick()
        compose.waitUntil(10_000) {
            Support.INSTANCE.provider().requestProvider().requests().any { "Dark mode please!" in it.description }
        }
    }
}
