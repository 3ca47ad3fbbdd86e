package evraro.app.settings

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Test

/** A user deletes their account from Other settings: after the alert the server schedules the deletion and the app logs out. */
class DeleteAccountTest : SettingsAppTest() {
    @Test
    fun schedulesTheDeletion() {
        openSettings()
        compose.onNodeWithText("Other").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "Delete my account" in it } }
        compose.onNodeWithText("Delete my account").performClick()
        awaitScreen { lines -> lines.any { "I changed my mind" in it } }
        compose.onNodeWithText("Delete my account").performClick()
        awaitScreen { lines -> lines.any { "Account scheduled for deletion" in it } }
        compose.onNodeWithText("Delete").performClick()
        awaitScreen { lines -> lines.any { "Once a day, at a random time" in it } }
        compose.waitUntil(PATIENCE_MS) { me.deleteScheduledAt != null }
    }
}
