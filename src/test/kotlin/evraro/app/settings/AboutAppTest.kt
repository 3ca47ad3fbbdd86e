package evraro.app.settings

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the settings' About, the terms of service open in the browser. */
class AboutAppTest : SettingsAppTest() {
    @Test
    fun opensTerms() {
        openSettings()
        // The row, not the section header of the same name.
        compose.onNode(hasText("About") and hasClickAction()).performScrollTo().performClick()
        compose.onNodeWithText("Terms of Service").performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The activities started so far: the browser with the terms is among them.
        val started = generateSequence { app.nextStartedActivity }.toList()
        check(started.any { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("/terms") }) { started }
    }
}
