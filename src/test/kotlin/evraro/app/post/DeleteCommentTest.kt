package evraro.app.post

import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A long press on my comment on a friend's post asks first, showing the comment: Cancel keeps it,
 * Delete removes it from the server and the screen.
 */
class DeleteCommentTest : FriendPostAppTest() {
    @Test
    fun deletesMyCommentOnceConfirmed() {
        commentOnFriendsPost("Lovely light")
        awaitScreen { lines -> "text: Lovely light" in lines }
        compose.onNodeWithText("Lovely light").performTouchInput { longClick() }
        awaitScreen { lines -> lines.count { it == "text: Lovely light" } == 2 && "text: Cancel" in lines }
        compose.onNodeWithText("Cancel").performClick()
        awaitScreen { lines -> "text: Cancel" !in lines && "text: Lovely light" in lines }
        compose.onNodeWithText("Lovely light").performTouchInput { longClick() }
        awaitScreen { lines -> "text: Cancel" in lines }
        compose.onAllNodesWithText("Delete").onLast().performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.comments.isEmpty() } }
        awaitScreen { lines -> "text: Lovely light" !in lines }
    }
}
