package evraro.app.push

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertFalse
import org.junit.Test
import kotlin.concurrent.thread

/**
 * A friend's comment on my post, pushed while the app is open, shows as an in-app banner; a push
 * about my own comment shows none.
 */
class NewCommentNotificationTest : AppTest() {
    private lateinit var postId: String

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob")
        StubServer.befriend(ME, BOB)
        postId = StubServer.post(ME).id
        signIn(ME)
    }

    @Test
    fun friendsCommentShowsABanner() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        push(ME, "alice", "me too")
        assertFalse(screen().any { "alice: me too" in it })

        push(BOB, "bob", "nice one")
        awaitScreen { lines -> lines.any { "New comment on your EvraRo" in it } && lines.any { "bob: nice one" in it } }
    }

    /** FCM hands messages to the service on a worker thread. */
    private fun push(fromId: String, fromName: String, message: String) {
        val service = org.robolectric.Robolectric.setupService(EvraRoMessagingService::class.java)
        val data = mapOf(
            "type" to "newComment", "messageType" to "your", "fromUserID" to fromId, "fromUserName" to fromName,
            "photoID" to postId, "title" to "EvraRo", "message" to message,
        )
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        val worker = thread { service.onMessageReceived(RemoteMessage(bundle)) }
        compose.waitUntil(10_000) { !worker.isAlive }
    }
}

private const val ME = "+33612345678"
private const val BOB = "+33687654321"
