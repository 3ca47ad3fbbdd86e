package evraro.app.feed

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import evraro.app.post.CAPTION
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.util.ReflectionHelpers

/**
 * Alice takes a screenshot while Bob's post is on her timeline: the app sees the new picture in
 * the media store's Screenshots folder and tells the server, which adds Alice to the post's
 * screenshots.
 */
class TimelineScreenshotTest : FriendPostAppTest() {
    @Test
    fun screenshotOfFriendsPostReachesTheServer() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowContentResolver.registerProviderInternal("media", ScreenshotsFolder())
        // The app looks for screenshots on Android 10 and older only (ScreenshotSupport).
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            app.contentResolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), null)
            shadowOf(Looper.getMainLooper()).idle() // the media store's observers hear of it on the main thread
            compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.screenshots.isNotEmpty() } }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf(myId), StubServer.locked { friendPost.screenshots.map { it.userId } })
    }

    /** The media store, whose every picture is a screenshot. */
    private class ScreenshotsFolder : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf("_display_name", "_data")).apply {
                addRow(arrayOf("Screenshot_1.png", "/storage/emulated/0/Pictures/Screenshots/Screenshot_1.png"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
