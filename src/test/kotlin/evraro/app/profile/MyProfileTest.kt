package evraro.app.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import evraro.app.AppTest
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/** A signed-in user opens their profile from the timeline's avatar, edits their full name and saves it. */
class MyProfileTest : AppTest(StandardTestDispatcher()) {
    private lateinit var me: Person

    override fun beforeStart() {
        me = StubServer.createUser(PHONE, "alice", "Alice").apply { birthdate = "2000-05-04T00:00:00Z" }
        signIn(PHONE)
    }

    @Test
    fun editsFullName() {
        // The top bar's avatar, drawn as my initial once the user is stored.
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
        // The header's picture opens the edit screen (the name beside it shares the profile).
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> lines.any { "Edit profile" in it } }
        compose.onNode(hasSetTextAction() and hasText("Alice")).performTextReplacement("Alice Martin")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { me.fullname == "Alice Martin" }
        assertEquals("alice", me.username)
    }
}

private const val PHONE = "+33612345678"
