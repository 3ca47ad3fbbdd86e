package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * A signed-in user who has posted opens the timeline's Discovery tab (the friends-of-friends page)
 * and sees the post of a friend of her friend.
 */
class FofFeedTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FOF, "carol", "Carol").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.befriend(FRIEND, FOF)
        StubServer.setFeatureFlag("dalviRexFeed", true)
        StubServer.triggerMoment()
        StubServer.post(ME, caption = "Mine")
        StubServer.post(FOF, caption = CAPTION, visibility = listOf("friends", "friends-of-friends"))
        signIn(ME)
    }

    @Test
    fun showsFriendOfFriendPost() {
        awaitScreen(20_000) { lines -> lines.any { "Discovery" in it } }
        compose.onNode(hasClickAction() and hasText("Discovery")).performClick()
        awaitScreen(20_000) { lines -> lines.any { it == "text: carol" } && lines.any { CAPTION in it } && "text: Post to view" !in lines }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val FOF = "+33622222222"
private const val CAPTION = "Hike in the hills"
