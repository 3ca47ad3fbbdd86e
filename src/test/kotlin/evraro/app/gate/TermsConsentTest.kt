/*
 * Seeds a user with no recorded terms and signs them in. The test agrees on the consent screen,
 * then checks that the server's "terms" entry reads ACCEPTED.
 */
package evraro.app.gate

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** A signed-in user who never accepted the terms gets the consent screen at start, and agreeing signs them. */
class TermsConsentTest : AppTest() {
    private lateinit var person: Person

    override fun beforeStart() {
        // With terms cleared, the user has accepted nothing, so start-up is expected to show the
        // consent screen.
        person = StubServer.createUser(PHONE, "erin", "Erin").apply { birthdate = "1997-02-03T00:00:00Z"; terms.clear() }
        signIn(PHONE)
    }

    @Test
    fun agreeingSignsTheTerms() {
        awaitScreen { lines -> lines.any { "Our terms have changed" in it } }
        compose.onNodeWithText("I agree").performClick()
        awaitScreen { lines -> lines.none { "Our terms have changed" in it } }
        // Each terms entry is a pair whose first value is the status.
        assertEquals("ACCEPTED", person.terms["terms"]?.first)
    }
}

private const val PHONE = "+33677778888"
