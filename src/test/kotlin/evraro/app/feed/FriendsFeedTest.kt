package evraro.app.feed

import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A signed-in user whose friend posted in this moment sees that friend's post on the timeline;
 * not having posted yet, they see it under the blurred feed's overlay.
 */
class FriendsFeedTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(FRIEND, caption = CAPTION)
        signIn(ME)
    }

    @Test
    fun showsFriendsPostBlurred() {
        awaitScreen { lines ->
            lines.any { it == "text: bob" } && lines.any { CAPTION in it } && lines.any { BLURRED in it }
        }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
private const val BLURRED = "Your friends posted"
