package evraro.app.mypost

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import evraro.app.post.FriendPostAppTest

/** Alice, who posted for her friends, at the audience sheet that "Audience" in her post's menu opens. */
abstract class AudienceAppTest : FriendPostAppTest() {
    fun openAudienceSheet() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        awaitScreen { lines -> "text: My EvraRo" in lines }
        // The top bar: back, title, share, then the menu's more button, the last one.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        awaitScreen { lines -> "text: Audience" in lines && "text: Friends" in lines }
        compose.onNodeWithText("Audience").performClick()
    }
}
