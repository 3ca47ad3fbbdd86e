package evraro.app.settings

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A user opens their blocked users from the privacy settings and unblocks one: the server drops the block.
 * The first opening fails on the server; the user goes back and opens the list again, which loads it.
 */
class BlockedUsersTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.createUser(BOB, "bob", "Bob Stone")
        StubServer.block(me.id, BOB)
        StubServer.refuseBlockedUsersPages(1)
        super.beforeStart()
    }

    @Test
    fun unblocks() {
        openSettings()
        compose.onNodeWithText("Privacy").performScrollTo().performClick()
        compose.onNodeWithText("Blocked users").performClick()
        awaitScreen { lines -> lines.any { "The action could not be completed." in it } }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Blocked users").performClick()
        awaitScreen { lines -> lines.any { "Bob Stone" in it } }
        // The row's only button, beside the blocked user's name.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Bob Stone"))).performClick()
        compose.waitUntil(PATIENCE_MS) { !StubServer.isBlocked(me.id, BOB) }
    }
}

private const val BOB = "+33698765432"
