package evraro.app.memories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import java.time.Instant

/** Alice, signed in with memories turned on and a post of today, who opens her profile from the timeline. */
abstract class MemoriesAppTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").apply {
            birthdate = "2000-05-04T00:00:00Z"
            terms["memories"] = "ACCEPTED" to Instant.now()
        }
        StubServer.post(PHONE)
        signIn(PHONE)
    }

    fun openMyProfile() {
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
    }
}

private const val PHONE = "+33612345678"
