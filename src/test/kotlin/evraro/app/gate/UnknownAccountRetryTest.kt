package evraro.app.gate

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import org.junit.Test

/** A signed-in user whose profile the server does not know gets the retry dialog, whose Retry logs out to the onboarding. */
class UnknownAccountRetryTest : AppTest() {
    override fun beforeStart() = signIn("+33655556666")

    @Test
    fun showsTheRetryDialog() {
        awaitScreen { lines -> lines.any { "Something went wrong. Please try again." in it } }
        compose.onNodeWithText("Retry").performClick()
        awaitScreen { lines -> lines.none { "Something went wrong" in it } && lines.any { "Once a day, at a random time" in it } }
    }
}
