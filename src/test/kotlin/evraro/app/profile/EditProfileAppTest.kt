package evraro.app.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher

/** Alice, signed in with no profile picture; [openEditProfile] opens her edit screen from the timeline. */
abstract class EditProfileAppTest : AppTest(StandardTestDispatcher()) {
    lateinit var me: Person

    override fun beforeStart() {
        me = StubServer.createUser("+33612345678", "alice", "Alice").apply { birthdate = "2000-05-04T00:00:00Z" }
        signIn(me.id)
    }

    fun openEditProfile() {
        // The top bar's avatar, drawn as my initial once the user is stored.
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
        // The header's picture opens the edit screen (the name beside it shares the profile).
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> lines.any { "Edit profile" in it } }
    }
}
