package evraro.app.settings

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import evraro.stubserver.StubServer
import org.junit.Test

/** A user opens their hidden users from the privacy settings and unhides one: the server no longer hides them. */
class HiddenUsersTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.createUser(BOB, "bob", "Bob Stone")
        StubServer.hideSuggestion(me.id, BOB)
        super.beforeStart()
    }

    @Test
    fun unhides() {
        openSettings()
        compose.onNodeWithText("Privacy").performScrollTo().performClick()
        compose.onNodeWithText("Hidden users").performClick()
        awaitScreen { lines -> lines.any { "Bob Stone" in it } }
        // The row's close button, beside the hidden user's name.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Bob Stone")), useUnmergedTree = true).performClick()
        awaitScreen { lines -> lines.none { "Bob Stone" in it } && !StubServer.isHidden(me.id, BOB) }
    }
}

private const val BOB = "+33698765432"
