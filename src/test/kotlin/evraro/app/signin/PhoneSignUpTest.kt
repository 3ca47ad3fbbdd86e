package evraro.app.signin

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.firebase.auth.StubSmsOutbox
import evraro.app.AppTest
import evraro.stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A new user goes from the onboarding's first screen through name, birthdate, phone number and the
 * SMS code (read from the Firebase stand-in's outbox) to the username, which creates the account
 * under the name typed.
 */
class PhoneSignUpTest : PhoneOnboardingTest() {
    @Test
    fun newUserSignsUpWithPhoneAndCode() {
        typeInField(reachCodeScreen())
        awaitScreen { lines -> lines.any { "Choose a username" in it } }
        typeInField("bobsmith")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "Find your friends" in it } }
        assertEquals("bobsmith", StubServer.locked { person(StubServer.idOf(PHONE))?.username })
    }
}

/**
 * A username another user holds is refused with the screen's message, and no account is made; a free
 * one typed in its place then makes the account.
 */
class TakenUsernameTest : PhoneOnboardingTest() {
    override fun beforeStart() {
        StubServer.createUser("+33699990000", "bobsmith")
    }

    @Test
    fun takenUsernameIsRefusedAndAFreeOneGoesOn() {
        typeInField(reachCodeScreen())
        awaitScreen { lines -> lines.any { "Choose a username" in it } }
        typeInField("bobsmith")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> "text: This username is taken." in lines }
        assertNull(StubServer.locked { person(StubServer.idOf(PHONE)) })
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        typeInField("bobsmith2")
        // A person takes a while to type another name. Robolectric's clock moves only when told, and the
        // Continue button (rememberDebouncedClick) lets no tap through within half a second of the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "Find your friends" in it } }
        assertEquals("bobsmith2", StubServer.locked { person(StubServer.idOf(PHONE))?.username })
    }
}

/** A code other than the one sent is refused on the code screen. */
class WrongSmsCodeTest : PhoneOnboardingTest() {
    @Test
    fun wrongCodeIsRefused() {
        typeInField(reachCodeScreen().map { '0' + ('9' - it) }.joinToString(""))
        awaitScreen { lines -> lines.any { "Wrong code" in it } }
    }
}

/** Drives a new user from the onboarding's first screen to the SMS code screen; gives the code sent. */
abstract class PhoneOnboardingTest : AppTest(StandardTestDispatcher()) {
    fun reachCodeScreen(): String {
        enterPhoneNumber("2015550123")
        return StubSmsOutbox.lastCode(PHONE)!!
    }

    /** From the first screen through the name and birthday to the code screen for the US number [digits]. */
    fun enterPhoneNumber(digits: String) {
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
        compose.onNodeWithText("Skip").performClick()
        awaitScreen { lines -> lines.any { "What's your name?" in it } }
        typeInField("Bob Smith")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "when's your birthday?" in it } }
        typeBirthdate("04", "05", "2000")
        clickWhenEnabled("Continue (age")
        awaitScreen { lines -> lines.any { "What's your phone number?" in it } }
        typeInField(digits)
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "Enter the code sent to +1$digits" in it } }
        compose.onNodeWithText("OK").performClick()
    }

    /** Types the birthdate's fields, in the screen's order, one key at a time as a person does. */
    fun typeBirthdate(vararg fields: String) = fields.forEachIndexed { i, field ->
        field.forEach { key -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(key.toString()) }
    }

    fun typeInField(text: String) = compose.onAllNodes(hasSetTextAction() and isEnabled())[0].performTextInput(text)

    fun clickWhenEnabled(text: String) {
        compose.waitUntil(PATIENCE_MS) { runCatching { compose.onNodeWithText(text, substring = true).assertIsEnabled() }.isSuccess }
        compose.onNodeWithText(text, substring = true).performClick()
    }
}

private const val PHONE = "+12015550123"
