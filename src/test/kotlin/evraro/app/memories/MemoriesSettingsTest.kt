/*
 * Starts from a user whose memories are already accepted and opens settings. The test goes through
 * the memories page and its confirm dialog, then waits for the server's record to read DECLINED.
 */
package evraro.app.memories

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import evraro.app.settings.SettingsAppTest
import java.time.Instant
import org.junit.Test

/** Alice, whose memories are on, turns them off from settings/memories after confirming, and the server records the refusal. */
class MemoriesSettingsTest : SettingsAppTest() {
    override fun beforeStart() {
        // Written before super.beforeStart, so the accepted state exists before the app starts.
        me.terms["memories"] = "ACCEPTED" to Instant.now()
        super.beforeStart()
    }

    @Test
    fun turnsMemoriesOff() {
        openSettings()
        compose.onNodeWithText("Memories").performSemanticsAction(SemanticsActions.OnClick)
        awaitScreen { lines -> "text: Memories are on" in lines }
        compose.onNodeWithText("Turn off and delete Memories").performSemanticsAction(SemanticsActions.OnClick)
        awaitScreen { lines -> "clickable: Turn off" in lines }
        compose.onNodeWithText("Turn off").performClick()
        // Polls the server's record rather than the screen, since the refusal is what is checked.
        compose.waitUntil(PATIENCE_MS) { me.terms["memories"]?.first == "DECLINED" }
    }
}
