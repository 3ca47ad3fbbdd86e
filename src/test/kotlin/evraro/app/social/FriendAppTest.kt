/*
 * Seeds StubServer with Alice and her friend Bob, who has one captioned post, and signs in as
 * Alice. openFriendsProfile waits for Bob's username on screen, taps its clickable node and waits
 * for his display name, so each subclass test starts on Bob's profile.
 */
package evraro.app.social

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher

/** Alice, signed in, whose friend Bob has posted: she opens his profile from his name on the post. */
abstract class FriendAppTest : AppTest(StandardTestDispatcher()) {
    val myId = StubServer.idOf(ME)
    val friendId = StubServer.idOf(FRIEND)

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob Stone").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(FRIEND, caption = "Sunset at the lake")
        signIn(ME)
    }

    /**
     * Returns only once Bob Stone's name is on screen, so callers may act on the profile at once.
     */
    fun openFriendsProfile() {
        awaitScreen { lines -> "text: bob" in lines }
        compose.onNode(hasClickAction() and hasText("bob")).performClick()
        awaitScreen { lines -> lines.any { "Bob Stone" in it } }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
