package evraro.app.settings

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Test

/** A user opens settings > help > contact us: the app signs them in to the support desk with the server's identity and offers its contact options. */
class ContactUsTest : SettingsAppTest() {
    @Test
    fun offersTheContactOptions() {
        openSettings()
        compose.onNodeWithText("Help").performScrollTo().performClick()
        compose.onNodeWithText("Contact us").performClick()
        awaitScreen { lines -> lines.any { "Ask a question" in it } && lines.any { "Inbox" in it } }
    }
}
