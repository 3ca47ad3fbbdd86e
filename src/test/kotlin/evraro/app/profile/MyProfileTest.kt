package evraro.app.profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import evraro.app.AppTest
import evraro.stubserver.Person
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** A signed-in user opens their profile from the timeline's avatar, edits their full name and saves it. */
class MyProfileTest : AppTest() {
    private lateinit var me: Person

    override fun beforeStart() {
        me = StubServer.createUser(PHONE, "alice", "Alice").apply { birthdate = "2000-05-04T00:00:00Z" }
        signIn(PHONE)
    }

    @Test
    fun editsFullName() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        // The top bar's unlabelled icons: friends, the logo, then my avatar.
        compose.onAllNodes(hasClickAction()).filter(unlabelled())[2].performClick()
        awaitScreen { lines -> lines.any { "Alice" in it } }
        // The header around the name opens the edit screen.
        compose.onAllNodes(hasClickAction() and hasText("Alice", substring = true))[0].performClick()
        awaitScreen { lines -> lines.any { "Edit profile" in it } }
        compose.onNode(hasSetTextAction() and hasText("Alice")).performTextReplacement("Alice Martin")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { me.fullname == "Alice Martin" }
        assertEquals("alice", me.username)
    }

    private fun unlabelled() = SemanticsMatcher("unlabelled") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }
}

private const val PHONE = "+33612345678"
