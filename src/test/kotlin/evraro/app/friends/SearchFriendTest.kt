package evraro.app.friends

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Alice types Carol's name in the friends screen's search bar; the server's search finds her (no
 * friend in common: the Results section) and Add sends her Alice's friend request.
 */
class SearchFriendTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(CAROL, "carol", "Carol Martin").birthdate = "2000-05-04T00:00:00Z"
    }

    @Test
    fun findsAndAddsUser() {
        openFriendsScreen()
        awaitScreen { lines -> "text: Add or search friends" in lines }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Martin")
        awaitScreen { lines -> "text: carol" in lines && "text: Results" in lines }
        compose.onNodeWithText("Add").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.hasFriendRequest(ME, CAROL) }
    }
}
