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
 * Alice opens the friends screen from the timeline's friends button, goes to the Friends tab and
 * deletes Bob, confirming the dialog; the server then no longer has them as friends.
 */
class RemoveFriendTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, BOB)
        signIn(ME)
    }

    @Test
    fun deletesFriend() {
        awaitScreen(20_000) { lines -> lines.any { "My Friends" in it } }
        // The top bar starts with the friends button, an icon without a label.
        compose.onAllNodes(hasClickAction() and !hasLabel).onFirst().performClick()
        awaitScreen(20_000) { lines -> "clickable: Friends" in lines }
        compose.onNodeWithText("Friends").performClick()
        awaitScreen { lines -> "text: bob" in lines && "text: Delete" in lines }
        compose.onNodeWithText("Delete").performClick()
        awaitScreen { lines -> "text: Remove bob?" in lines }
        compose.onNodeWithText("Confirm").performClick()
        compose.waitUntil(10_000) { !StubServer.areFriends(ME, BOB) }
    }
}

private val hasLabel = SemanticsMatcher("has a text or a description") {
    SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config
}
private const val ME = "+33612345678"
private const val BOB = "+33611111111"
