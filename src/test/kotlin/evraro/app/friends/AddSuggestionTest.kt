package evraro.app.friends

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/**
 * Carol is a friend of Alice's friend Bob: the friends screen, opened from the timeline on its
 * Suggestions tab, offers her, and Add sends her Alice's friend request.
 */
class AddSuggestionTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(CAROL, "carol", "Carol").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, BOB)
        StubServer.befriend(BOB, CAROL)
        signIn(ME)
    }

    @Test
    fun addsSuggestedUser() {
        awaitScreen(20_000) { lines -> lines.any { "My Friends" in it } }
        // The top bar starts with the friends button, an icon without a label.
        compose.onAllNodes(hasClickAction() and !hasLabel).onFirst().performClick()
        awaitScreen(20_000) { lines -> "text: carol" in lines && "text: Add" in lines }
        compose.onNodeWithText("Add").performClick()
        compose.waitUntil(10_000) { StubServer.hasFriendRequest(ME, CAROL) }
    }
}

private val hasLabel = SemanticsMatcher("has a text or a description") {
    SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config
}
private const val ME = "+33612345678"
private const val BOB = "+33611111111"
private const val CAROL = "+33622222222"
