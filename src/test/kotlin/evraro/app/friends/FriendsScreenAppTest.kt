package evraro.app.friends

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.app.hasLabel
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher

/** Alice, signed in, and Bob, whom each test relates to her, before she opens the friends screen from the timeline. */
abstract class FriendsScreenAppTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        signIn(ME)
    }

    /** Carol, a friend of Alice's friend Bob: the Suggestions tab offers her to Alice. */
    fun suggestCarol() {
        StubServer.createUser(CAROL, "carol", "Carol").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, BOB)
        StubServer.befriend(BOB, CAROL)
    }

    fun openFriendsScreen() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        // The top bar starts with the friends button, an icon without a label.
        compose.onAllNodes(hasClickAction() and !hasLabel).onFirst().performClick()
    }
}

const val ME = "+33612345678"
const val BOB = "+33611111111"
const val CAROL = "+33622222222"
