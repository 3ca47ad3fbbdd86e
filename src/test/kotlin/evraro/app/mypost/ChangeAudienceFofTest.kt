package evraro.app.mypost

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Friends of friends needs the friends-of-friends term, which Alice has not accepted: picking it
 * asks first; on OK the term is accepted and the server's post goes to friends of friends.
 */
class ChangeAudienceFofTest : AudienceAppTest() {
    @Test
    fun confirmsFriendsOfFriends() {
        openAudienceSheet()
        awaitScreen { lines -> "text: Friends of friends" in lines }
        compose.onNodeWithText("Friends of friends").performClick()
        awaitScreen { lines -> "text: Share with friends of friends?" in lines }
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.first { it.userId == myId }.visibility == listOf("friends-of-friends") } }
    }
}
