package evraro.app.friends

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Alice has sent more requests than the server's page holds: on the friends screen the Requests
 * tab counts the first page; scrolling the sent requests' sheet to its end loads the next one.
 */
class SentRequestsMoreTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        repeat(SENT) { i ->
            val uid = "+336300000%02d".format(i)
            StubServer.createUser(uid, "sent%02d".format(i))
            StubServer.sendFriendRequest(ME, uid)
        }
    }

    @Test
    fun loadsNextPage() {
        openFriendsScreen()
        awaitScreen { lines -> "clickable: Requests" in lines }
        compose.onNodeWithText("Requests").performClick()
        awaitScreen { lines -> "text: Sent requests (20)" in lines }
        compose.onNodeWithText("Sent requests (20)").performClick()
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("sent00"))).performScrollToIndex(20)
        awaitScreen { lines -> "text: Sent requests ($SENT)" in lines }
    }
}

private const val SENT = 25
