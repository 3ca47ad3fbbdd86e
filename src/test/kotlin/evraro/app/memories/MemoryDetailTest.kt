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

/** A signed-in user sees a past post of theirs among my profile's memories and opens its detail. */
class MemoryDetailTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(PHONE, "alice", "Alice").apply {
            birthdate = "2000-05-04T00:00:00Z"
            terms["memories"] = "ACCEPTED" to Instant.now()
        }
        StubServer.post(PHONE)
        signIn(PHONE)
    }

    @Test
    fun opensMemory() {
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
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

private const val PHONE = "+33612345678"
