package evraro.app.settings

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Test

/** A signed-in user logs out from the settings, confirms, and is back on the onboarding. */
class LogoutTest : SettingsAppTest() {
    @Test
    fun logsOutAfterConfirming() {
        openSettings()
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "Confirm" in it } }
        compose.onNodeWithText("Confirm").performClick()
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
    }
}
