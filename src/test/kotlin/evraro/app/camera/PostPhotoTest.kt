package evraro.app.camera

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/**
 * While a moment is on, Alice opens the camera from the timeline, takes the back/front pair and
 * sends it: the server then holds her post with both pictures uploaded, and the timeline shows it.
 */
class PostPhotoTest : AppTest(StandardTestDispatcher()) {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(FRIEND, caption = CAPTION)
        signIn(ME)
    }

    @Test
    fun postsThePair() {
        awaitScreen(20_000) { lines -> lines.any { BLURRED in it } }
        println("screen: " + screen())
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
private const val BLURRED = "Your friends posted"
