package evraro.app.memories

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** From my profile's memories, "See all" opens the memories calendar, which shows the day of my post. */
class MemoriesCalendarTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").apply {
            birthdate = "2000-05-04T00:00:00Z"
            terms["memories"] = "ACCEPTED" to Instant.now()
        }
        StubServer.post(PHONE)
        signIn(PHONE)
    }

    @Test
    fun seeAllOpensCalendar() {
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> "clickable: See all" in lines }
        compose.onNode(hasClickAction() and hasText("See all")).performSemanticsAction(SemanticsActions.OnClick)
        val today = LocalDate.now(ZoneOffset.UTC)
        awaitScreen(20_000) { lines -> "text: Memories" in lines && "text: See all" !in lines }
        // Only a day that holds a memory is clickable in the calendar.
        awaitScreen { lines -> "clickable: ${today.dayOfMonth}" in lines }
    }
}

private const val PHONE = "+33612345678"
