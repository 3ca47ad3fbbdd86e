package evraro.app.settings

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.app.hasLabel
import evraro.stubserver.StubServer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Alice, signed in, who reaches the settings the way the app offers: timeline, her profile, its settings button. */
abstract class SettingsAppTest(effectContext: CoroutineContext = EmptyCoroutineContext) : AppTest(effectContext) {
    val me by lazy { StubServer.createUser(PHONE, "alice", "Alice").apply { birthdate = "2000-05-04T00:00:00Z" } }

    override fun beforeStart() {
        me
        signIn(PHONE)
    }

    fun openSettings() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        compose.onNodeWithText("A").performClick()
        awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
        // The profile's top bar ends with the settings button, which has no label.
        compose.onAllNodes(hasClickAction() and !hasLabel).onLast().performClick()
        awaitScreen { lines -> lines.any { "Version 1.0" in it } }
    }
}

private const val PHONE = "+33612345678"
