package evraro.app.memories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import evraro.app.AppTest
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneOffset

/** In the calendar's video tab, "Make my recap" asks the server for this year's video and shows it queued. */
class MakeRecapTest : MemoriesAppTest() {
    @Test
    fun makeRecapQueuesIt() {
        openMyProfile()
        awaitScreen { lines -> "clickable: See all" in lines }
        compose.onNode(hasClickAction() and hasText("See all")).performSemanticsAction(SemanticsActions.OnClick)
        awaitScreen { lines -> "text: Memories" in lines && "text: See all" !in lines }
        // The tab bar's second tab (unlabelled, like the first) is the video tab.
        compose.onAllNodes(hasClickAction()).let { tabs -> tabs[tabs.fetchSemanticsNodes().size - 1] }.performClick()
        val year = LocalDate.now(ZoneOffset.UTC).year
        awaitScreen { lines -> "clickable: Make my $year recap" in lines }
        compose.onNode(hasClickAction() and hasText("Make my $year recap")).performClick()
        awaitScreen { lines -> "text: Your $year recap is in the queue." in lines }
    }
}
