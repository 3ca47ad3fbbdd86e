/*
 * Signs Alice in with a pending request from Dora, then drives the friends screen: it opens Dora's
 * row on the Requests tab, accepts on her profile, and waits for the stub server to record the
 * friendship. Last, it reads Robolectric's captured log for the analytics tag to check that a
 * profileReport event carried the accept action.
 */
package evraro.app.friends

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Dora asked Alice to be friends: Alice opens Dora's profile from the Requests tab and accepts there; the accept is tracked as one. */
@Config(qualifiers = "w400dp-h2000dp")
class AcceptRequestFromProfileTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.createUser(DORA, "dora", "Dora Lane").birthdate = "2000-05-04T00:00:00Z"
        // This request is what puts Dora's row, with Accept, on the Requests tab that the test
        // awaits.
        StubServer.sendFriendRequest(DORA, ME)
    }

    @Test
    fun acceptsFromProfile() {
        openFriendsScreen()
        awaitScreen { lines -> "text: dora" in lines && "text: Accept" in lines }
        // Matching the clickable node with text dora opens her profile rather than pressing the
        // row's Accept.
        compose.onNode(hasClickAction() and hasText("dora")).performClick()
        awaitScreen { lines -> "text: dora invited you as a friend" in lines }
        compose.onNode(hasClickAction() and hasText("Accept")).performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.areFriends(ME, DORA) }
        // The assertion message prints every kept entry, so a failure shows what was logged.
        val tracked = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("logEvent profileReport") }
        assertTrue("$tracked", tracked.any { "action=accept" in it })
    }
}

/**
 * File-private, so other test files can use the same number under the same name without a clash.
 */
private const val DORA = "+33633333333"
