/*
 * Signs in a stub-server user with a birthdate set before the app starts. The test then taps the
 * clickable "A", then "Turn on Memories", and waits until that same server record shows the
 * memories term as accepted.
 */
package evraro.app.memories

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import evraro.app.AppTest
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/** A user who has not yet chosen is asked on my profile to keep memories, and turning them on accepts the memories terms. */
class TurnOnMemoriesTest : AppTest(StandardTestDispatcher()) {
    /**
     * Keeps the server's Person object, so the last step can read its terms as the server changes
     * them.
     */
    private lateinit var me: Person

    override fun beforeStart() {
        me = StubServer.createUser(PHONE, "alice", "Alice").apply { birthdate = "2000-05-04T00:00:00Z" }
        signIn(PHONE)
    }

    @Test
    fun acceptsMemoriesTerms() {
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> "clickable: Turn on Memories" in lines }
        // Invokes the node's OnClick semantics action directly instead of injecting a touch.
        compose.onNodeWithText("Turn on Memories").performSemanticsAction(SemanticsActions.OnClick)
        // The first element of the memories entry holds its status; the wait fails after
        // PATIENCE_MS.
        compose.waitUntil(PATIENCE_MS) { me.terms["memories"]?.first == "ACCEPTED" }
    }
}

private const val PHONE = "+33612345678"
