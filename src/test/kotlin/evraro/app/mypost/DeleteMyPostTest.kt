package evraro.app.mypost

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import evraro.app.post.CAPTION
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A signed-in user who posted opens her post from the timeline, picks "Delete my EvraRo" in its
 * menu and confirms: the server no longer has the post and the timeline hides her friend's post again.
 */
class DeleteMyPostTest : FriendPostAppTest() {
    @Test
    fun deletesMyPost() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        // The post screen's top bar: back, title, share, then the menu's more button, the last one.
        awaitScreen { lines -> "text: My EvraRo" in lines }
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        awaitScreen { lines -> "text: Delete my EvraRo" in lines }
        compose.onNodeWithText("Delete my EvraRo").performClick()
        awaitScreen { lines -> "clickable: Delete" in lines }
        compose.onNodeWithText("Delete").performClick()
        awaitScreen { lines -> lines.count { it == "text: Delete" } >= 2 }
        compose.onAllNodesWithText("Delete").onLast().performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.none { it.userId == ME } } }
        // Back on the timeline in the not-posted state: blurred, or empty while the refreshed feed holds the friend's post as new.
        awaitScreen { lines -> lines.any { BLURRED in it || "No one has posted yet" in it } }
        assertTrue(StubServer.locked { posts.any { it.userId == FRIEND } })
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val BLURRED = "Your friends posted"
