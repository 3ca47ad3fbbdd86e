package evraro.app.mypost

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
        openDeleteMyPost()
        compose.onNodeWithText("Delete").performClick()
        awaitScreen { lines -> lines.count { it == "text: Delete" } >= 2 }
        compose.onAllNodesWithText("Delete").onLast().performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.none { it.userId == StubServer.idOf(ME) } } }
        // Back on the timeline in the not-posted state: blurred, or empty while the refreshed feed holds the friend's post as new.
        awaitScreen { lines -> lines.any { BLURRED in it || "No one has posted yet" in it } }
        assertTrue(StubServer.locked { posts.any { it.userId == StubServer.idOf(FRIEND) } })
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val BLURRED = "Your friends posted"
