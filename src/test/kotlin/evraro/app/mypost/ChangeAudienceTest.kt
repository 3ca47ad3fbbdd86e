package evraro.app.mypost

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/** From her post's audience sheet Alice picks Everyone: the server's post becomes public. */
class ChangeAudienceTest : AudienceAppTest() {
    @Test
    fun changesMyPostsAudience() {
        openAudienceSheet()
        awaitScreen { lines -> "text: Everyone" in lines }
        compose.onNodeWithText("Everyone").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.first { it.userId == myId }.visibility == listOf("public") } }
    }
}
