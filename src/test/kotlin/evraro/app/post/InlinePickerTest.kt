package evraro.app.post

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.entities.ReactionType
import evraro.stubserver.StubServer
import evraro.stubserver.sampleImage
import org.junit.Assert.assertEquals
import org.junit.Test

/** Alice, who saved an "up" zensadex, opens the inline picker on Bob's post in the timeline and puts it on the post there. */
class InlinePickerTest : SelfieAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.run { locked { people.getValue(myId).realmojis[ReactionType.Up.emoji] = storeImage("Photos/$myId/up.png", sampleImage()) } }
    }

    @Test
    fun putsSavedZensaDexFromTimeline() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        clickLowestUnlabelled() // the reaction button of Bob's post, below Alice's
        awaitScreen { lines -> lines.any { "clickable: up" == it } }
        compose.onNode(hasClickAction() and hasText("up")).performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.realmojis.isNotEmpty() } }
        assertEquals(listOf(myId to ReactionType.Up.emoji), StubServer.locked { friendPost.realmojis.map { it.userId to it.emoji } })
    }
}
