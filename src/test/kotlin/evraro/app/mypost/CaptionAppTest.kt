package evraro.app.mypost

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.post.FriendPostAppTest

/** Alice, who posted, at the caption screen that "Add a caption…" under her post on the timeline opens. */
abstract class CaptionAppTest : FriendPostAppTest() {
    fun openCaptionScreen() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
        compose.onNodeWithText("Add a caption…").performClick()
        awaitScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }
}
