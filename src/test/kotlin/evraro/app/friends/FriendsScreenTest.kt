package evraro.app.friends

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Bob asked Alice to be friends: from the timeline's friends button she reaches the friends screen,
 * which opens on the Requests tab, and accepts him; the server then has them as friends, and his row
 * says Accepted.
 */
class FriendsScreenTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.sendFriendRequest(BOB, ME)
    }

    @Test
    fun acceptsReceivedRequest() {
        openFriendsScreen()
        awaitScreen { lines -> "text: bob" in lines && "text: Accept" in lines && "text: Requests 1" in lines }
        compose.onNodeWithText("Accept").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.areFriends(ME, BOB) }
        // His row stays, labelled Accepted, and the tab counts no request left.
        awaitScreen { lines -> "text: Accepted" in lines && "text: Accept" !in lines && "text: Requests" in lines }
    }
}

