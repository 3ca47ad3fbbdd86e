package evraro.app.mypost

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.Screenshot
import evraro.stubserver.StubServer
import org.junit.Test
import java.time.Instant

/**
 * Bob took a screenshot of Alice's post: her post on the timeline shows the count, and clicking it
 * opens the list of who took one, with Bob in it.
 */
class ScreenshottersTest : FriendPostAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.locked { posts.first { it.userId == myId }.screenshots += Screenshot("s1", StubServer.idOf(FRIEND), Instant.now()) }
    }

    @Test
    fun listsWhoTookAScreenshot() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && "text: 1" in lines }
        compose.onNode(hasClickAction() and hasText("1")).performClick()
        awaitScreen { lines -> "text: Screenshots" in lines && "text: Bob" in lines && "text: bob" in lines }
    }
}

private const val FRIEND = "+33611111111"
