package evraro.app.discovery

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Without the friends-of-friends feature, the Discovery tab opens on its global page: Alice, who
 * has posted, sees there the public post of Dave, whom she does not know, and not Carol's post,
 * which is open to friends of friends only.
 */
class GlobalFeedTest : FofAppTest(fofFeed = false) {
    override fun beforeStart() {
        StubServer.createUser(STRANGER, "dave", "Dave")
        super.beforeStart()
        StubServer.post(STRANGER, caption = "Sunset at the pier", visibility = listOf("friends", "public"))
    }

    @Test
    fun showsStrangersPublicPost() {
        openDiscovery()
        awaitScreen { lines -> "text: dave" in lines && "text: carol" !in lines }
    }
}

/**
 * More strangers posted in public than the server's page holds: scrolling the global page to its
 * end loads the next page below the first, so the oldest post comes last.
 */
class GlobalFeedMoreTest : FofAppTest(fofFeed = false) {
    override fun beforeStart() {
        super.beforeStart()
        repeat(PUBLIC_POSTS) { i ->
            val uid = "+336500000%02d".format(i)
            StubServer.createUser(uid, "stranger%02d".format(i))
            StubServer.post(uid, visibility = listOf("friends", "public"))
        }
    }

    @Test
    fun loadsTheNextPageBelowTheFirst() {
        openDiscovery()
        awaitScreen { lines -> "text: stranger%02d".format(PUBLIC_POSTS - 1) in lines }
        val feed = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and
            hasAnyDescendant(hasText("stranger", substring = true))).onLast()
        awaitFrames(PATIENCE_MS) {
            feed.performTouchInput { swipeUp() }
            "text: stranger00" in screen()
        }
    }
}

private const val STRANGER = "+33633333333"
private const val PUBLIC_POSTS = 21
