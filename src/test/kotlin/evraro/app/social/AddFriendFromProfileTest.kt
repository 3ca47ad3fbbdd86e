/*
 * Seeds StubServer with three users, where Alice and Bob are friends and so are Bob and Carol,
 * while Alice and Carol are not, then signs in as Alice. The test goes from Bob's captioned post
 * to Carol's comment on it, then to Carol's profile, and taps Add there.
 */
package evraro.app.social

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** A stranger who commented on a friend's post: their name opens their profile, whose Add button sends them a friend request. */
@Config(qualifiers = "w400dp-h2000dp")
class AddFriendFromProfileTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(OTHER, "carol", "Carol Reed").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.befriend(FRIEND, OTHER)
        StubServer.triggerMoment()
        // Alice's own post, made after the moment is triggered like Bob's.
        StubServer.post(ME)
        // The post call returns the created post, and its id ties Carol's comment to Bob's
        // captioned post rather than Alice's.
        StubServer.comment(OTHER, StubServer.post(FRIEND, caption = CAPTION).id, "Nice one")
        signIn(ME)
    }

    @Test
    fun sendsFriendRequest() {
        awaitScreen { lines -> lines.any { CAPTION in it } }
        // Opens Bob's post through the clickable node holding its caption; the next wait holds
        // until Carol's comment is on screen.
        compose.onNode(hasClickAction() and hasText(CAPTION, substring = true)).performClick()
        awaitScreen { lines -> lines.any { "Nice one" in it } }
        // Carol is matched by her username, while her profile is recognised by her display name,
        // Carol Reed.
        compose.onNode(hasClickAction() and hasText("carol")).performClick()
        awaitScreen { lines -> lines.any { "Carol Reed" in it } }
        compose.onNode(hasClickAction() and hasText("Add")).performClick()
        awaitScreen { lines -> lines.any { "Request sent" in it } }
        assertTrue(StubServer.hasFriendRequest(ME, OTHER))
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val OTHER = "+33622222222"
private const val CAPTION = "Sunset at the lake"
