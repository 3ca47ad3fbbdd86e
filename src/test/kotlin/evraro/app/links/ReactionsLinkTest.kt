package evraro.app.links

import evraro.stubserver.StubServer
import org.junit.Test

/**
 * The link of a comment notification (my post's reactions, RealMojis page) tapped while the app is
 * closed starts MainActivity with it, in a new task as the notification does: the graph's own deep
 * link opens the post's reactions with the comment.
 */
class ReactionsLinkTest : LinkAppTest() {
    private lateinit var postId: String

    override fun beforeStart() {
        super.beforeStart()
        StubServer.befriend(ME, BOB)
        StubServer.triggerMoment()
        postId = StubServer.post(ME, caption = "Sunset at the lake").id
        StubServer.comment(BOB, postId, "nice one")
    }

    @Test
    fun reactionsLinkStartsOnThePost() {
        openClosed("evraro://reactions/$postId/RealMojis") { lines -> lines.any { "nice one" in it } && lines.none { "My Friends" in it } }
    }
}

private const val ME = "+33612345678"
private const val BOB = "+33611111111"
