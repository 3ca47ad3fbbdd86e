package evraro.app.settings

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import evraro.stubserver.StubServer
import org.junit.Test

/** A user lets their friends see their birthday from settings > privacy > birthday: the server keeps it. */
class BirthdayPrivacyTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("birthday", true)
        super.beforeStart()
    }

    @Test
    fun showsTheBirthdayToFriends() {
        openSettings()
        compose.onNodeWithText("Privacy").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "Birthday" in it } }
        compose.onNodeWithText("Birthday").performClick()
        awaitScreen { lines -> lines.any { "Who can see your birthday?" in it } }
        compose.onNodeWithText("Friends").performClick()
        // Save is enabled once the choice reaches the screen's state.
        compose.waitUntil(PATIENCE_MS) { compose.onAllNodes(hasText("Save") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(PATIENCE_MS) { me.birthdayVisibility == "friends" }
    }
}
