/*
 * Sets up a pending friend request from Bob to Alice and pushes newFriend messages through push().
 * It then inspects what the app posted through Robolectric's shadow NotificationManager. Tapping
 * Accept fires the action's PendingIntent, and the main looper must be idled for that broadcast to
 * arrive. The test then waits for the server to record the friendship and for the notification to
 * be removed.
 */
package evraro.app.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A friend request arrives as a push; its Accept button makes the two friends on the server. */
class ReceiveNotificationsTest : PushAppTest() {
    /**
     * Replaces the parent's setup without calling it, so there is no friendship and no post, only
     * Bob's request to Alice.
     */
    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(BOB, "bob", "Bob")
        StubServer.sendFriendRequest(BOB, ME)
        signIn(ME)
    }

    @Test
    fun friendRequestAcceptedFromTheNotification() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        compose.waitUntil(PATIENCE_MS) { StubServer.pushInfo(ME) != null }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        // Without fromUserID, no notification is posted under the ID.
        push("type" to "newFriend", "fromUserName" to "bob")
        assertNull(notifications.getNotification(FRIEND_REQUEST_ID))

        push("type" to "newFriend", "fromUserID" to StubServer.idOf(BOB), "fromUserName" to "bob")
        val shown = notifications.getNotification(FRIEND_REQUEST_ID)
        assertNotNull(shown)
        // Accept comes first, so actions[0] below is Accept.
        assertEquals(listOf("Accept", "Ignore"), shown.actions.map { it.title.toString() })
        shown.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle() // delivers the broadcast to the receiver
        compose.waitUntil(PATIENCE_MS) { StubServer.areFriends(ME, BOB) }
        assertNull(notifications.getNotification(FRIEND_REQUEST_ID))
    }
}

private const val FRIEND_REQUEST_ID = 374849
