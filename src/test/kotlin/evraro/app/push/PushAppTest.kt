package evraro.app.push

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import evraro.app.AppTest
import evraro.stubserver.StubServer
import kotlin.concurrent.thread

/** Alice, signed in, friends with Bob, with a post of hers that pushes can speak of. */
abstract class PushAppTest : AppTest() {
    lateinit var postId: String

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob")
        StubServer.befriend(ME, BOB)
        postId = StubServer.post(ME).id
        signIn(ME)
    }

    /** FCM hands messages to the service on a worker thread; the main looper keeps turning meanwhile. */
    fun push(vararg data: Pair<String, String>) {
        val service = org.robolectric.Robolectric.setupService(EvraRoMessagingService::class.java)
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        val worker = thread { service.onMessageReceived(RemoteMessage(bundle)) }
        compose.waitUntil(PATIENCE_MS) { !worker.isAlive }
    }

    /** A comment from [fromId] on Alice's post. */
    fun pushComment(fromId: String, fromName: String, message: String) = push(
        "type" to "newComment", "messageType" to "your", "fromUserID" to StubServer.idOf(fromId), "fromUserName" to fromName,
        "photoID" to postId, "title" to "EvraRo", "message" to message,
    )
}

const val ME = "+33612345678"
const val BOB = "+33687654321"
