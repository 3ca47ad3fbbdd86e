package evraro.app.social

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** A signed-in user who posted reports a friend's post from its menu on the timeline; the report reaches the server with the post's id. */
@Config(qualifiers = "w400dp-h2000dp")
class ReportPostTest : AppTest(StandardTestDispatcher()) {
    private lateinit var postId: String

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        postId = StubServer.post(FRIEND, caption = CAPTION).id
        signIn(ME)
    }

    @Test
    fun reportsFriendsPost() {
        awaitScreen(20_000) { lines -> lines.any { CAPTION in it } }
        // The friend's post header: its name, then its menu button.
        val clickables = compose.onAllNodes(hasClickAction())
        val name = clickables.fetchSemanticsNodes().indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "bob" }
        clickables[name + 1].performClick()
        awaitScreen { lines -> "text: Report this EvraRo" in lines }
        compose.onNodeWithText("Report this EvraRo").performClick()
        awaitScreen { lines -> "text: Spam" in lines }
        compose.onNodeWithText("Spam").performClick()
        awaitScreen { lines -> lines.any { "Add details" in it } }
        compose.onNode(hasSetTextAction()).performTextInput("Not a real photo")
        compose.onNodeWithText("Send").performClick()
        awaitScreen { lines -> lines.any { "We received your report" in it } }
        assertEquals(postId, StubServer.reports().single()["postId"]?.toString()?.trim('"'))
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
