package evraro.app.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

/** A signed-in user opens their profile from the timeline's avatar, edits their full name and saves it. */
class MyProfileTest : EditProfileAppTest() {
    @Test
    fun editsFullName() {
        openEditProfile()
        compose.onNode(hasSetTextAction() and hasText("Alice")).performTextReplacement("Alice Martin")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(PATIENCE_MS) { me.fullname == "Alice Martin" }
        assertEquals("alice", me.username)
    }
}
