package evraro.app.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

/** Opens the username screen from my profile's edit screen, as the timeline's avatar leads there. */
fun EditProfileAppTest.openUsernameScreen() {
    openEditProfile()
    compose.onNode(hasClickAction() and hasText("alice")).performClick()
    awaitScreen { lines -> "text: Change username" in lines }
}

/**
 * Alice changes her username from the edit screen, typed with capitals: the server holds it in
 * lowercase, as the screen shows and checks it, and her profile shows it.
 */
class EditUsernameTest : EditProfileAppTest() {
    @Test
    fun changesUsername() {
        openUsernameScreen()
        compose.onNode(hasSetTextAction()).performTextReplacement("Alice.Martin")
        compose.onNodeWithText("Change username").performClick()
        compose.waitUntil(PATIENCE_MS) { me.username == "alice.martin" }
        // Back on the edit screen, whose username field shows the stored user's new name.
        compose.waitUntil(PATIENCE_MS) { compose.onAllNodes(hasText("alice.martin")).fetchSemanticsNodes().isNotEmpty() }
        awaitScreen { lines -> lines.any { "Edit profile" in it } }
    }
}

/** A name the app's rule refuses (too short) shows its message and keeps the button disabled. */
class EditUsernameTooShortTest : EditProfileAppTest() {
    @Test
    fun refusesShortName() {
        openUsernameScreen()
        compose.onNode(hasSetTextAction()).performTextReplacement("al")
        awaitScreen { lines -> "text: Username is too short or too long" in lines }
        compose.onNodeWithText("Change username").performClick()
        compose.waitForIdle()
        assertEquals("alice", me.username)
    }
}
