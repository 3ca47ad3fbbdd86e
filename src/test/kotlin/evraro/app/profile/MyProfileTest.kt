package evraro.app.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import java.time.Instant
import java.time.temporal.ChronoUnit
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

/** Alice joined ten days ago: her profile counts them in weeks. */
class JoinedSinceTest : EditProfileAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        me.createdAt = Instant.now().minus(10, ChronoUnit.DAYS)
    }

    @Test
    fun showsHowLongAgoIJoined() {
        awaitScreen { lines -> "clickable: A" in lines }
        compose.onNode(hasClickAction() and hasText("A")).performClick()
        awaitScreen { lines -> "text: Joined EvraRo 1 week ago" in lines }
    }
}
