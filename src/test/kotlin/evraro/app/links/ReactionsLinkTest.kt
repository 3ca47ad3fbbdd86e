package evraro.app.links

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import evraro.app.MainActivity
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
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("evraro://reactions/$postId/RealMojis"), compose.activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        ActivityScenario.launch<MainActivity>(link).use {
            awaitScreen(20_000) { lines -> lines.any { "nice one" in it } && lines.none { "My Friends" in it } }
        }
    }
}

private const val ME = "+33612345678"
private const val BOB = "33611111111"
