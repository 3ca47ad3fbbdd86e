package evraro.app.memories

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Once the recap has played to its end, the card offers replay, which plays it again from the start. */
class ReplayRecapTest : RecapVideoAppTest() {
    @Test
    fun replaysRecap() {
        openRecap()
        val whilePlaying = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.toSet()
        // The recap lasts two seconds: let the clock run past its end.
        compose.waitUntil(PATIENCE_MS) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            player()?.playbackState == Player.STATE_ENDED
        }
        // The end card's buttons, replay then share, are the clickables that were not there while playing.
        val endCard = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.filter { it !in whilePlaying }
        assertEquals(2, endCard.size)
        compose.onNode(SemanticsMatcher("the replay button") { it.id == endCard[0] }).performClick()
        compose.waitUntil(PATIENCE_MS) { player()?.let { it.isPlaying && it.currentPosition < 1_000 } == true }
    }
}
