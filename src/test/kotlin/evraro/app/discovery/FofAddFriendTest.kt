package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/** From a friend of a friend's post on the Discovery tab, ADD sends her a friend request. */
class FofAddFriendTest : FofAppTest() {
    @Test
    fun sendsFriendRequest() {
        openDiscovery()
        awaitScreen { lines -> "text: carol" in lines }
        compose.onNode(hasClickAction() and hasText("ADD")).performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.hasFriendRequest(ME, FOF) }
        awaitScreen { lines -> "text: ADDED" in lines }
    }
}
