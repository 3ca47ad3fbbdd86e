package evraro.app.mypost

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Alice opens her post (for friends) from the timeline, picks "Audience" in its menu and then
 * Global in the audience sheet: the server's post becomes public.
 */
class ChangeAudienceTest : FriendPostAppTest() {
    @Test
    fun changesMyPostsAudience() {
        awaitScreen(20_000) { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        awaitScreen(20_000) { lines -> "text: My EvraRo" in lines }
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        awaitScreen { lines -> "text: Audience" in lines }
        awaitScreen { lines -> "text: Friends" in lines }
        compose.onNodeWithText("Audience").performClick()
        awaitScreen { lines -> "text: Global" in lines }
        compose.onNodeWithText("Global").performClick()
        compose.waitUntil(10_000) { StubServer.locked { posts.first { it.userId == myId }.visibility == listOf("public") } }
    }
}
