package evraro.app.friends

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Alice has the Friends tab open, with Carol on it, when Bob becomes her friend on the server:
 * pulling the tab's list down reloads it, and Bob shows.
 */
class PullToRefreshTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(CAROL, "carol", "Carol").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, CAROL)
    }

    @Test
    fun pullShowsNewFriend() {
        openFriendsScreen()
        awaitScreen { lines -> "clickable: Friends" in lines }
        compose.onNodeWithText("Friends").performClick()
        awaitScreen { lines -> "text: carol" in lines }
        StubServer.befriend(ME, BOB)
        val list = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        // From the list's middle: the top bar lies over its top.
        compose.onNode(list and hasAnyDescendant(hasText("carol"))).performTouchInput { swipeDown(startY = centerY, endY = bottom) }
        awaitScreen { lines -> "text: bob" in lines }
    }
}
