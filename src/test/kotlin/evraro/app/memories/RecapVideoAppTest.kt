package evraro.app.memories

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import evraro.stubserver.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.time.LocalDate
import java.time.ZoneOffset

/** Alice's recap of this year is made: the memories video tab downloads it and plays it. */
abstract class RecapVideoAppTest : MemoriesAppTest() {
    val year = LocalDate.now(ZoneOffset.UTC).year

    override fun beforeStart() {
        super.beforeStart()
        StubServer.makeRecap("+33612345678", year)
        // The phone has room for the download (the app wants more than 500 MB free).
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().cacheDir, 400_000, 300_000, 300_000)
    }

    /** The recap's player, once the card shows it. */
    fun player(view: View = compose.activity.window.decorView): Player? =
        (view as? PlayerView)?.player ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { player(group.getChildAt(it)) } }

    /** Opens the video tab of my memories, whose current card plays the downloaded recap. */
    fun openRecap() {
        openMyProfile()
        awaitScreen { lines -> "clickable: See all" in lines }
        compose.onNode(hasClickAction() and hasText("See all")).performSemanticsAction(SemanticsActions.OnClick)
        awaitScreen { lines -> "text: Memories" in lines && "text: See all" !in lines }
        compose.onAllNodes(hasClickAction()).let { tabs -> tabs[tabs.fetchSemanticsNodes().size - 1] }.performClick()
        compose.waitUntil(PATIENCE_MS) { player()?.isPlaying == true }
    }
}
