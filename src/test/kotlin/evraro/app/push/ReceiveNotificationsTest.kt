package evraro.app.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import evraro.app.AppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** A friend request arrives as a push; its Accept button makes the two friends on the server. */
class ReceiveNotificationsTest : AppTest() {
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob")
        StubServer.sendFriendRequest(BOB, ME)
        signIn(ME)
    }

    @Test
    fun friendRequestAcceptedFromTheNotification() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        compose.waitUntil(10_000) { StubServer.pushInfo(ME) != null }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        push("type" to "newFriend", "fromUserName" to "bob")
        assertNull(notifications.getNotification(FRIEND_REQUEST_ID))

        push("type" to "newFriend", "fromUserID" to BOB, "fromUserName" to "bob")
        val shown = notifications.getNotification(FRIEND_REQUEST_ID)
        assertNotNull(shown)
        assertEquals(listOf("Accept", "Ignore"), shown.actions.map { it.title.toString() })
        shown.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle() // delivers the broadcast to the receiver
        compose.waitUntil(10_000) { StubServer.areFriends(ME, BOB) }
        assertNull(notifications.getNotification(FRIEND_REQUEST_ID))
    }

    /** FCM hands messages to the service on a worker thread; the main looper keeps turning meanwhile. */
    private fun push(vararg data: Pair<String, String>) {
        val service = org.robolectric.Robolectric.setupService(EvraRoMessagingService::class.java)
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        val worker = thread { service.onMessageReceived(RemoteMessage(bundle)) }
        compose.waitUntil(10_000) { !worker.isAlive }
    }
}

private const val ME = "+33612345678"
private const val BOB = "+33687654321"
private const val FRIEND_REQUEST_ID = 374849
