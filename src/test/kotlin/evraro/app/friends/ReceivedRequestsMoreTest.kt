package evraro.app.friends

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performScrollToIndex
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * More people asked Alice to be friends than the server's page holds: the friends screen opens on
 * the Requests tab, whose count is the first page's; scrolling its list to the end loads the next.
 */
class ReceivedRequestsMoreTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        repeat(RECEIVED) { i ->
            val uid = "+336400000%02d".format(i)
            StubServer.createUser(uid, "asker%02d".format(i))
            StubServer.sendFriendRequest(uid, ME)
        }
    }

    @Test
    fun loadsNextPage() {
        openFriendsScreen()
        // The first page's rows and count (on a busy machine the list may already have loaded the next).
        awaitScreen { lines -> lines.any { it.startsWith("text: asker") } && ("description: 20" in lines || "description: $RECEIVED" in lines) }
        // The Requests page's own list, inside the pager that scrolls sideways.
        val list = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        compose.onNode(list and hasScrollToIndexAction() and hasAnyDescendant(hasText("asker", substring = true))).performScrollToIndex(21)
        awaitScreen { lines -> "description: $RECEIVED" in lines }
    }
}

private const val RECEIVED = 25
