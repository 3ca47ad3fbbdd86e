package evraro.app.signin

import com.google.firebase.auth.StubSmsOutbox
import evraro.stubserver.StubServer
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Firebase refuses the number (too many requests), so the app asks the server's Vonage route for the
 * code instead; the code that SMS carried signs the new user in and onboarding goes on.
 */
class VonageSignInTest : PhoneOnboardingTest() {
    override fun beforeStart() = StubSmsOutbox.refuse(PHONE)

    @Test
    fun refusedNumberFallsBackToVonage() {
        enterPhoneNumber("2015550177")
        assertNull(StubSmsOutbox.lastCode(PHONE))
        typeInField(StubServer.smsCodes(PHONE).last())
        awaitScreen { lines -> lines.any { "Choose a username" in it } }
    }
}

private const val PHONE = "+12015550177"
