package evraro.app.push

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import app.notification.PushLocalDataSource
import evraro.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Friends' comments on my post, pushed while the app is in the background, gather in one system
 * notification; dismissing it clears the gathered comments, so the next one shows alone.
 */
class BackgroundCommentNotificationTest : PushAppTest() {
    @Test
    fun commentsGroupUntilDismissed() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The system now ranks the app's process as cached, as when the user has left it.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(context.packageName, Process.myPid(), null)
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED },
        ))
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        val id = "comment$postId".hashCode()

        pushComment(BOB, "bob", "nice one")
        pushComment(BOB, "bob", "where is that?")
        val grouped = notifications.getNotification(id)
        assertEquals("2 new comments on your EvraRo", grouped.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(2, grouped.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.size)

        // The user swipes it away: the system drops it and sends its delete intent.
        manager.cancel(id)
        grouped.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle() // delivers the broadcast to the receiver
        val store = GlobalContext.get().get<PushLocalDataSource>()
        compose.waitUntil(PATIENCE_MS) { runBlocking { store.commentsOf(postId).isEmpty() } }

        pushComment(BOB, "bob", "so jealous")
        val alone = notifications.getNotification(id)
        assertEquals("New comment on your EvraRo", alone.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("bob: so jealous"), alone.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.map { it.toString() })

        // A comment on another post of mine: dismissing its notification clears that post's comments only.
        val firstPostId = postId
        postId = StubServer.post(ME).id
        pushComment(BOB, "bob", "and this one?")
        notifications.getNotification("comment$postId".hashCode()).deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(PATIENCE_MS) { runBlocking { store.commentsOf(postId).isEmpty() } }
        assertEquals(1, runBlocking { store.commentsOf(firstPostId).size })
    }
}

