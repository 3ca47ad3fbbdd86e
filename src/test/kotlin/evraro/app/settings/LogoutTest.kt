package evraro.app.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Test

/** A signed-in user opens the settings from their profile, logs out, confirms, and is back on the onboarding. */
class LogoutTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        signIn(PHONE)
    }

    @Test
    fun logsOutAfterConfirming() {
        awaitScreen(20_000) { lines -> lines.any { "My Friends" in it } }
        compose.onNodeWithText("A").performClick()
        awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
        // The profile's top bar ends with the settings button, which has no label.
        compose.onAllNodes(hasClickAction() and !hasLabel).onLast().performClick()
        awaitScreen { lines -> lines.any { "Version 1.0" in it } }
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "Confirm" in it } }
        compose.onNodeWithText("Confirm").performClick()
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
    }
}

private val hasLabel = SemanticsMatcher("has a text or a description") {
    SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config
}
private const val PHONE = "+33612345678"
