package evraro.app.feed

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.social.FriendAppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Alice, whom the server does not let post, taps the blurred feed's "Post to view": the can't-post
 * alert shows, and the camera does not open.
 */
class CannotPostTest : FriendAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.locked { people.getValue(myId).canPost = false }
    }

    @Test
    fun showsTheCannotPostAlert() {
        awaitScreen { lines -> lines.any { "Your friends posted" in it } }
        compose.onNodeWithText("Post to view").performClick()
        awaitScreen { lines -> "text: Can't post" in lines }
        assertTrue(screen().none { it == "text: 1.0x" })
    }
}
