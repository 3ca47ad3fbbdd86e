package evraro.app.post

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick

/** Alice on Bob's post, with the zensadex picker that the comment bar's reaction button opens. */
abstract class SelfieAppTest : FriendPostAppTest() {
    fun openPicker() {
        openFriendsPost()
        awaitScreen { lines -> lines.any { "Be the first to react" in it } }
        clickLowestUnlabelled() // the comment bar's reaction button, while the comment is blank
        awaitScreen { lines -> lines.any { "instant" in it } }
    }

    fun clickLowestUnlabelled() {
        val nodes = compose.onAllNodes(hasClickAction() and hasNoClickLabel()).fetchSemanticsNodes()
        compose.onNode(hasClickAction() and hasNoClickLabel() and SemanticsMatcher("lowest") { it.id == nodes.maxBy { n -> n.boundsInRoot.top }.id }).performClick()
    }

    fun hasNoClickLabel() = SemanticsMatcher("no label") {
        it.config.getOrNull(SemanticsActions.OnClick)?.label == null && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }
}
