package evraro.app.memories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import evraro.app.AppTest
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneOffset

/** A signed-in user sees a past post of theirs among my profile's memories and opens its detail. */
class MemoryDetailTest : MemoriesAppTest() {
    @Test
    fun opensMemory() {
        openMyProfile()
        awaitScreen { lines -> lines.any { "Joined EvraRo" in it } }
        // Today's post is the memory of today's cell in the calendar's last week.
        val day = LocalDate.now(ZoneOffset.UTC).dayOfMonth.toString()
        awaitScreen { lines -> "clickable: $day" in lines }
        compose.onNode(hasClickAction() and hasText(day)).performSemanticsAction(SemanticsActions.OnClick)
        // The detail shows the memory's day under its title, with the share strip.
        val year = LocalDate.now(ZoneOffset.UTC).year
        awaitScreen { lines -> lines.any { it.endsWith(" $day, $year") } && "clickable: Download" in lines }
    }
}
