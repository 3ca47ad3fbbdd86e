package evraro.app.onboarding

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import evraro.app.signin.PhoneOnboardingTest
import evraro.stubserver.StubServer
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A new user of 14, under the age limit of the country, is asked for a parent's email; once the parent approves the
 * request on the server, the user continues to the phone number.
 */
class ParentalConsentTest : PhoneOnboardingTest() {
    // On a French network, where the age limit is 15.
    override fun beforeStart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("fr")
    }

    @Test
    fun youngUserWaitsForParentalApproval() {
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
        compose.onNodeWithText("Skip").performClick()
        awaitScreen { lines -> lines.any { "What's your name?" in it } }
        typeInField("Tim Smith")
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "when's your birthday?" in it } }
        typeBirthdate("04", "05", "2012")
        clickWhenEnabled("Continue (age")
        awaitScreen { lines -> lines.any { "Tim Smith, ask a parent" in it } }
        typeInField("parent@example.com")
        clickWhenEnabled("Send")
        awaitScreen { lines -> lines.any { "Waiting for your parent's approval." in it } }
        StubServer.approveParentalConsent(StubServer.parentalConsents().single()["id"]!!.jsonPrimitive.content)
        awaitTicking(stepMs = 500) { lines -> lines.any { "Your parent approved" in it } }
        clickWhenEnabled("Continue")
        awaitScreen { lines -> lines.any { "What's your phone number?" in it } }
    }
}
