package evraro.app.discovery

import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A signed-in user who has not posted yet opens the Discovery tab while the loosefest flag is on:
 * the friend of her friend's post is there, open to her, with the button that asks her to post.
 */
class FofLoosefestTest : FofAppTest(posted = false) {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.setFeatureFlag("loosefest", true)
    }

    @Test
    fun showsPostsAndAsksToPost() {
        openDiscovery()
        awaitScreen { lines -> "text: carol" in lines && lines.any { CAPTION in it } && "text: Post your EvraRo" in lines }
    }
}
