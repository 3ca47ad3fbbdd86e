package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Alice does not show her EvraRos to friends of friends (the term is off, her post is for friends
 * only): the friends-of-friends page asks her to, with Carol as an example. Sharing from there
 * turns the term on, and the page then shows Carol's post.
 */
class FofNotActivatedTest : FofAppTest(shared = false) {
    @Test
    fun asksToShareThenShowsTheFeed() {
        openDiscovery()
        awaitScreen { lines -> "text: Connect your friends" in lines && "text: Carol" in lines }
        compose.onNode(hasClickAction() and hasText("Share with friends of friends")).performClick()
        awaitScreen { lines -> "text: Share with friends of friends?" in lines }
        compose.onNode(hasClickAction() and hasText("Confirm")).performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.term(ME, "show-friends-to-friends") == "ACCEPTED" }
        awaitScreen { lines -> "text: carol" in lines && lines.any { CAPTION in it } }
    }
}
