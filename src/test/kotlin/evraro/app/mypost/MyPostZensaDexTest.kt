package evraro.app.mypost

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import app.entities.ReactionType
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.Realmoji
import evraro.stubserver.StubServer
import evraro.stubserver.sampleImage
import org.junit.Test
import java.time.Instant

/**
 * Bob put a zensadex on Alice's post: her post on the timeline shows his avatar under it, and a tap
 * on it opens her post at its zensadex.
 */
class MyPostZensaDexTest : FriendPostAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.run {
            locked {
                val media = storeImage("Photos/$FRIEND/up.png", sampleImage())
                posts.first { it.userId == myId }.realmojis += Realmoji("r1", idOf(FRIEND), ReactionType.Up.emoji, media, false, Instant.now())
            }
        }
    }

    @Test
    fun opensMyPostAtItsZensaDex() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } }
        // The avatar stack: its label is blank, and it takes taps only while it holds avatars.
        val stack = hasClickAction() and hasText("") and isEnabled()
        compose.waitUntil(PATIENCE_MS) { compose.onAllNodes(stack).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(stack).performClick()
        // My post's screen, with Bob's zensadex.
        awaitScreen { lines -> "text: My EvraRo" in lines && "text: bob" in lines }
    }
}

private const val FRIEND = "+33611111111"
