package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import evraro.app.AppTest
import evraro.stubserver.Post
import evraro.stubserver.StubServer
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Alice, her friend Bob and Bob's friend Carol, whose post ([fofPost]) is open to friends of
 * friends, while a moment is on. [posted]: Alice has posted too. [shared]: Alice shows her EvraRos
 * to friends of friends (the term and her post's audience). [fofFeed]: the feature flag that makes
 * the Discovery tab open on the friends-of-friends page.
 */
abstract class FofAppTest(
    private val posted: Boolean = true,
    private val fofFeed: Boolean = true,
    effectContext: CoroutineContext = EmptyCoroutineContext,
    private val shared: Boolean = true,
) : AppTest(effectContext) {
    lateinit var fofPost: Post

    override fun beforeStart() {
        val me = StubServer.createUser(ME, "alice", "Alice").apply { birthdate = BIRTHDATE }
        if (shared) me.terms["show-friends-to-friends"] = "ACCEPTED" to Instant.now()
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = BIRTHDATE
        StubServer.createUser(FOF, "carol", "Carol").birthdate = BIRTHDATE
        StubServer.befriend(ME, FRIEND)
        StubServer.befriend(FRIEND, FOF)
        if (fofFeed) StubServer.setFeatureFlag("dalviRexFeed", true)
        StubServer.triggerMoment()
        if (posted) StubServer.post(ME, caption = "Mine", visibility = if (shared) listOf("friends", "friends-of-friends") else listOf("friends"))
        fofPost = StubServer.post(FOF, caption = CAPTION, visibility = listOf("friends", "friends-of-friends"))
        signIn(ME)
    }

    /** Opens the Discovery tab from the timeline. */
    fun openDiscovery() {
        awaitScreen { lines -> lines.any { "Discovery" in it } }
        compose.onNode(hasClickAction() and hasText("Discovery")).performClick()
    }
}

const val ME = "+33612345678"
const val FOF = "+33622222222"
const val CAPTION = "Hike in the hills"
private const val FRIEND = "+33611111111"
private const val BIRTHDATE = "2000-05-04T00:00:00Z"
