package evraro.app.friends

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Carol, a friend of Alice's friend Bob, already holds as many pending requests as the server
 * lets her receive: Add on the Suggestions tab is refused, and the app says why.
 */
class AddSuggestionRefusedTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        suggestCarol()
        StubServer.createUser(DAVE, "dave", "Dave").birthdate = "2000-05-04T00:00:00Z"
        StubServer.sendFriendRequest(DAVE, CAROL)
        StubServer.limitPendingRequests(1)
    }

    @Test
    fun tellsWhyTheRequestIsRefused() {
        openFriendsScreen()
        awaitScreen { lines -> "text: carol" in lines && "text: Add" in lines }
        compose.onNodeWithText("Add").performClick()
        awaitScreen { lines -> "text: carol has too many pending requests." in lines }
        assertFalse(StubServer.hasFriendRequest(ME, CAROL))
    }
}

private const val DAVE = "+33633333333"
