package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * No friend of Alice's friends shares a post with her (Carol's is for her friends only): the
 * friends-of-friends page suggests Carol instead, and ADD sends her a friend request.
 */
class FofSuggestionsTest : FofAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        fofPost.visibility = listOf("friends")
    }

    @Test
    fun suggestsFriendsOfFriends() {
        openDiscovery()
        awaitScreen { lines -> "text: Suggested for you" in lines && "text: Carol" in lines }
        compose.onNode(hasClickAction() and hasText("ADD")).performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.hasFriendRequest(ME, FOF) }
    }
}
