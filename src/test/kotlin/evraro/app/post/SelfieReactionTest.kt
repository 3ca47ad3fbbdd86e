package evraro.app.post

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A signed-in user who posted opens a friend's post from the timeline (its caption), opens the
 * zensadex picker from the comment bar, picks the instant selfie and takes it: the server then
 * holds her instant reaction, with the uploaded selfie, on the friend's post.
 */
class SelfieReactionTest : SelfieAppTest() {
    @Test
    fun reactsWithInstantSelfie() {
        openPicker()
        compose.onNode(hasClickAction() and hasText("instant")).performClick()
        awaitScreen { screen().none { "Be the first to react" in it } }
        clickLowestUnlabelled() // the shutter
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.realmojis.isNotEmpty() } }
        assertEquals(listOf(myId to true), StubServer.locked { friendPost.realmojis.map { it.userId to it.isInstant } })
        // The reaction shows the selfie the app uploaded.
        assertTrue(StubServer.locked { uploads.keys.any { friendPost.realmojis.single().media.url.endsWith(it) } })
    }
}
