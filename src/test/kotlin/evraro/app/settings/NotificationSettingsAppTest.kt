package evraro.app.settings

import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Test

/** A user turns off mention notifications in the settings and saves: the server keeps the others on. */
class NotificationSettingsAppTest : SettingsAppTest() {
    @Test
    fun turnsOffMentions() {
        openSettings()
        compose.onNodeWithText("Notifications").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "Mentions" in it } }
        // The switches follow the rows' order, Mentions first.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.onNodeWithText("Save").performClick()
        awaitScreen { me.pushSettings["mention"] == JsonPrimitive(false) }
        check(me.pushSettings["comment"] == JsonPrimitive(true))
    }
}
