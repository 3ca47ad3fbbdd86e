package evraro.app.post

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import android.Manifest
import app.entities.ReactionType
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * From a friend's post, a user who has no zensadex of a kind yet picks it in the picker ("up"),
 * takes the selfie (camera allowed) and confirms it: the server then holds it as her "up" zensadex, and
 * back on the post a tap on it puts it on the friend's post.
 */
class ZensaDexSelfieTest : SelfieAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun takesZensaDexFromPicker() {
        openPicker()
        compose.onNode(hasClickAction() and hasText("up")).performClick()
        awaitScreen { screen().none { "Be the first to react" in it } }
        clickLowestUnlabelled() // the shutter
        awaitScreen { compose.onAllNodes(hasClickAction() and hasNoClickLabel()).fetchSemanticsNodes().size >= 2 }
        clickLowestUnlabelled() // confirm
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { people.getValue(myId).realmojis.isNotEmpty() } }
        assertEquals(listOf(ReactionType.Up.emoji), StubServer.locked { people.getValue(myId).realmojis.keys.toList() })
        // Back on the post, the picker (still open) shows it: a tap puts it on the post.
        awaitScreen { lines -> lines.any { "Be the first to react" in it } }
        awaitScreen { lines -> lines.any { "clickable: up" == it } }
        compose.onNode(hasClickAction() and hasText("up")).performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.realmojis.isNotEmpty() } }
        assertEquals(listOf(myId to ReactionType.Up.emoji), StubServer.locked { friendPost.realmojis.map { it.userId to it.emoji } })
    }
}
