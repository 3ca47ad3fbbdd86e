package evraro.app.settings

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.annotation.Config

/**
 * Alice at the feedback form of settings > help > contact us. The form navigates home from its view
 * model's worker thread once the request is sent: effects queue for the main thread, and a tall
 * screen shows Help without scrolling (which does not settle with queued effects).
 */
@Config(qualifiers = "w400dp-h2000dp")
abstract class FeedbackFormAppTest : SettingsAppTest(StandardTestDispatcher()) {
    fun openFeedbackForm() {
        openSettings()
        compose.onNodeWithText("Help").performClick()
        awaitScreen { lines -> "text: Contact us" in lines }
        compose.onNodeWithText("Contact us").performClick()
        awaitScreen { lines -> "text: Share feedback" in lines }
        compose.onNodeWithText("Share feedback").performClick()
        awaitScreen { lines -> lines.any { "What's your idea?" in it } }
    }

    /** Sends the form once its Send button, which follows the text on the view model's dispatcher, is enabled. */
    fun send() {
        awaitScreen { runCatching { compose.onNodeWithText("Send").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Send").performClick()
    }
}
