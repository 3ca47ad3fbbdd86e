package evraro.app.discovery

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

private const val STRANGER = "+33633333333"
