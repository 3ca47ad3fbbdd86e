package evraro.app.signin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
        compose.onNodeWithText("Skip").performClick()
        awaitScreen { lines -> lines.any { "What's your name?" in it } }
        typeInField("Carl Jones")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "when's your birthday?" in it } }
        compose.onAllNodes(hasSetTextAction()).run { get(0).performTextInput("04"); get(1).performTextInput("05"); get(2).performTextInput("2000") }
        clickWhenEnabled("Continue (age")
        awaitScreen { lines -> lines.any { "What's your phone number?" in it } }
        typeInField("2015550177")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "Enter the code sent to $PHONE" in it } }
        compose.onNodeWithText("OK").performClick()
        assertNull(StubSmsOutbox.lastCode(PHONE))
        typeInField(StubServer.smsCodes(PHONE).last())
        awaitScreen { lines -> lines.any { "Choose a username" in it } }
    }
}

private const val PHONE = "+12015550177"
