package evraro.app.post

import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import evraro.stubserver.StubServer
import org.junit.Test

/** A long press on my comment on a friend's post deletes it, on the server and on the screen. */
class DeleteCommentTest : FriendPostAppTest() {
    @Test
    fun deletesMyComment() {
        commentOnFriendsPost("Lovely light")
        awaitScreen { lines -> "text: Lovely light" in lines }
        compose.onNodeWithText("Lovely light").performTouchInput { longClick() }
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.comments.isEmpty() } }
        awaitScreen { lines -> "text: Lovely light" !in lines }
    }
}
