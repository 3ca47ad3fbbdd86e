/*
 * Seeds a user whose deletion is scheduled ten days ahead and signs them in before launch. The
 * test then restores the account from the prompt, checks that the server cleared the schedule, and
 * reaches the timeline.
 */
package evraro.app.gate

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import java.time.Instant
import org.junit.Assert.assertNull
import org.junit.Test

/** A signed-in user whose account is scheduled for deletion is asked first, restores it, and goes on to the timeline. */
class RestorePendingDeletionTest : AppTest() {
    /**
     * Kept so the test can read the server's record after the restore.
     */
    private lateinit var person: Person

    override fun beforeStart() {
        person = StubServer.createUser(PHONE, "carol", "Carol").apply {
            birthdate = "1999-02-03T00:00:00Z"
            // Ten days from now is 10 × 24 × 3600 = 864,000 seconds.
            deleteScheduledAt = Instant.now().plusSeconds(10 * 24 * 3600L)
        }
        signIn(PHONE)
    }

    @Test
    fun restoresTheAccount() {
        awaitScreen { lines -> lines.any { "Account scheduled for deletion" in it } }
        compose.onNodeWithText("Restore my account").performClick()
        awaitScreen { lines -> lines.any { "Account reactivated" in it } }
        assertNull(person.deleteScheduledAt)
        compose.onNodeWithText("Confirm").performClick()
        awaitScreen { lines -> lines.any { "My Friends" in it } }
    }
}

private const val PHONE = "+33611112222"
