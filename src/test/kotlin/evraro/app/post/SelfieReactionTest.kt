package evraro.app.post

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.Post
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A signed-in user who posted opens a friend's post from the timeline (its caption), opens the
 * zensadex picker from the comment bar, picks the instant selfie and takes it: the server then
 * holds her instant reaction, with the uploaded selfie, on the friend's post.
 */
@Config(qualifiers = "w400dp-h2000dp")
class SelfieReactionTest : AppTest(StandardTestDispatcher()) {
    private lateinit var friendPost: Post

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        friendPost = StubServer.post(FRIEND, caption = CAPTION)
        signIn(ME)
    }

    @Test
    fun reactsWithInstantSelfie() {
        awaitScreen(20_000) { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNode(hasClickAction() and hasText(CAPTION, substring = true)).performClick()
        awaitScreen(20_000) { lines -> lines.any { "Be the first to react" in it } }
        clickLowestUnlabelled() // the comment bar's reaction button, while the comment is blank
        awaitScreen { lines -> lines.any { "instant" in it } }
        compose.onNode(hasClickAction() and hasText("instant")).performClick()
        awaitScreen { screen().none { "Be the first to react" in it } }
        clickLowestUnlabelled() // the shutter
        compose.waitUntil(20_000) { StubServer.locked { friendPost.realmojis.isNotEmpty() } }
        assertEquals(listOf(ME to true), StubServer.locked { friendPost.realmojis.map { it.userId to it.isInstant } })
        // The reaction shows the selfie the app uploaded.
        assertTrue(StubServer.locked { uploads.keys.any { friendPost.realmojis.single().media.url.endsWith(it) } })
    }

    private fun clickLowestUnlabelled() {
        val nodes = compose.onAllNodes(hasClickAction() and hasNoClickLabel()).fetchSemanticsNodes()
        compose.onNode(hasClickAction() and hasNoClickLabel() and SemanticsMatcher("lowest") { it.id == nodes.maxBy { n -> n.boundsInRoot.top }.id }).performClick()
    }

    private fun hasNoClickLabel() = SemanticsMatcher("no label") {
        it.config.getOrNull(SemanticsActions.OnClick)?.label == null && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
