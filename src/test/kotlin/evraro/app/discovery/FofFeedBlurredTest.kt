package evraro.app.discovery

import org.junit.Test

/**
 * A signed-in user who has not posted yet opens the Discovery tab: the friend of her friend's post
 * is there, blurred, with the button that asks her to post to view it.
 */
class FofFeedBlurredTest : FofAppTest(posted = false) {
    @Test
    fun asksToPostFirst() {
        openDiscovery()
        awaitScreen { lines -> "text: carol" in lines && "text: Post to view" in lines }
    }
}
