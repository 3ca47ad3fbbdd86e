package evraro.app.post

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import android.Manifest
import app.entities.ReactionType
import evraro.app.AppTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import evraro.stubserver.Post
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * From a friend's post, a user who has no zensadex of a kind yet picks it in the picker ("up"),
 * takes the selfie (camera allowed) and confirms it: the server then holds it as her "up" zensadex, and
 * back on the post a tap on it puts it on the friend's post.
 */
@Config(qualifiers = "w400dp-h2000dp")
class ZensaDexSelfieTest : AppTest(StandardTestDispatcher()) {
    private lateinit var friendPost: Post

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        friendPost = StubServer.post(FRIEND, caption = CAPTION)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        signIn(ME)
    }

    @Test
    fun takesZensaDexFromPicker() {
        awaitScreen(20_000) { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNode(hasClickAction() and hasText(CAPTION, substring = true)).performClick()
        awaitScreen(20_000) { lines -> lines.any { "Be the first to react" in it } }
        clickLowestUnlabelled() // the comment bar's reaction button, while the comment is blank
        awaitScreen { lines -> lines.any { "instant" in it } }
        compose.onNode(hasClickAction() and hasText("up")).performClick()
        awaitScreen { screen().none { "Be the first to react" in it } }
        clickLowestUnlabelled() // the shutter
        awaitScreen { compose.onAllNodes(hasClickAction() and hasNoClickLabel()).fetchSemanticsNodes().size >= 2 }
        clickLowestUnlabelled() // confirm
        compose.waitUntil(20_000) { StubServer.locked { people.getValue(ME).realmojis.isNotEmpty() } }
        assertEquals(listOf(ReactionType.Up.emoji), StubServer.locked { people.getValue(ME).realmojis.keys.toList() })
        // Back on the post, the picker (still open) shows it: a tap puts it on the post.
        awaitScreen { lines -> lines.any { "Be the first to react" in it } }
        awaitScreen { lines -> lines.any { "clickable: up" == it } }
        compose.onNode(hasClickAction() and hasText("up")).performClick()
        compose.waitUntil(20_000) { StubServer.locked { friendPost.realmojis.isNotEmpty() } }
        assertEquals(listOf(ME to ReactionType.Up.emoji), StubServer.locked { friendPost.realmojis.map { it.userId to it.emoji } })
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
