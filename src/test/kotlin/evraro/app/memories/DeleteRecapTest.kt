package evraro.app.memories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The made recap's card menu offers share, download and delete; deleting it, once confirmed, lets this year's recap be asked for again. */
class DeleteRecapTest : RecapVideoAppTest() {
    @Test
    fun deletesRecap() {
        openRecap()
        // The card's more button is its first; a tap pauses the video, and the menu stays open once it is paused.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitUntil(PATIENCE_MS) { player()?.isPlaying == false }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // the button ignores a second tap within 500 ms
        compose.onAllNodes(hasClickAction())[0].performClick()
        awaitScreen { lines -> listOf("text: Share", "text: Download", "text: Delete").all { it in lines } }
        compose.onNodeWithText("Delete").performClick()
        awaitScreen { lines -> "text: Delete this recap?" in lines }
        compose.onAllNodesWithText("Delete").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        awaitScreen { lines -> "clickable: Make my $year recap" in lines }
    }
}
