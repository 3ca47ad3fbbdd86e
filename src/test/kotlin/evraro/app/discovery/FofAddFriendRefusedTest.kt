package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Alice already has as many pending requests out as the server allows: ADD on a friend of a
 * friend's post is refused, and the app says it is her own pending requests that stop it.
 */
class FofAddFriendRefusedTest : FofAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(DAVE, "dave", "Dave")
        StubServer.sendFriendRequest(ME, DAVE)
        StubServer.limitPendingRequests(1)
    }

    @Test
    fun tellsWhyTheRequestIsRefused() {
        openDiscovery()
        awaitScreen { lines -> "text: carol" in lines }
        compose.onNode(hasClickAction() and hasText("ADD")).performClick()
        awaitScreen { lines -> "text: You have too many pending requests to add carol." in lines }
        assertFalse(StubServer.hasFriendRequest(ME, FOF))
    }
}

private const val DAVE = "+33633333333"
