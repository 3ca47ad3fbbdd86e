package evraro.app.memories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import evraro.app.AppTest
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneOffset

/** From my profile's memories, "See all" opens the memories calendar, which shows the day of my post. */
class MemoriesCalendarTest : MemoriesAppTest() {
    @Test
    fun seeAllOpensCalendar() {
        openMyProfile()
        awaitScreen { lines -> "clickable: See all" in lines }
        compose.onNode(hasClickAction() and hasText("See all")).performSemanticsAction(SemanticsActions.OnClick)
        val today = LocalDate.now(ZoneOffset.UTC)
        awaitScreen { lines -> "text: Memories" in lines && "text: See all" !in lines }
        // Only a day that holds a memory is clickable in the calendar.
        awaitScreen { lines -> "clickable: ${today.dayOfMonth}" in lines }
    }
}
