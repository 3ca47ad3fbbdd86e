package evraro.app.social

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import evraro.app.post.CAPTION
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** A signed-in user who posted reports a friend's post from its menu on the timeline; the report reaches the server with the post's id. */
class ReportPostTest : FriendPostAppTest() {
    @Test
    fun reportsFriendsPost() {
        awaitScreen { lines -> lines.any { CAPTION in it } }
        // The friend's post header: its name, then its menu button.
        val clickables = compose.onAllNodes(hasClickAction())
        val name = clickables.fetchSemanticsNodes().indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "bob" }
        clickables[name + 1].performClick()
        reportAsSpam()
        assertEquals(friendPost.id, StubServer.reports().single()["postId"]?.toString()?.trim('"'))
    }
}

