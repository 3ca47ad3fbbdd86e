package evraro.app.post

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import evraro.stubserver.Post
import evraro.stubserver.Screenshot
import java.time.Instant
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Alice on Bob's post, which holds her zensadex, Bob having posted a second time. */
abstract class PostScreenAppTest : FriendPostAppTest() {
    lateinit var secondPost: Post

    override fun beforeStart() {
        super.beforeStart()
        secondPost = StubServer.post(friendPost.userId, caption = "Second one")
        StubServer.zensadex(myId, friendPost.id, "\uD83D\uDC4D")
    }

    /** Waits for Bob's post's screen, with Alice's zensadex on it. */
    fun openPostScreen() {
        openFriendsPost()
        awaitScreen { lines -> "text: bob's EvraRo" in lines && "clickable: alice" in lines }
    }
}

/** A screenshot of Bob's post reaches the server's screenshots of it. */
class PostScreenshotTest : PostScreenAppTest() {
    @Test
    fun screenshotReachesTheServer() {
        openPostScreen()
        // Screenshots are found in the media store, which the app reads on Android 10 and before.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            // The system's screenshot lands in Pictures/Screenshots; the media store tells its observers.
            val shot = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png")
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            })!!
            app.contentResolver.notifyChange(shot, null)
            // The observers are called on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.screenshots.any { it.userId == myId } } }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}

/** After a swipe to Bob's second post, the menu's Report reports that one. */
class ReportSwipedPostTest : PostScreenAppTest() {
    @Test
    fun reportsThePostSwipedTo() {
        openPostScreen()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageRight)).performTouchInput { swipeLeft() }
        // The second post's page shows no zensadex of Alice's.
        awaitScreen { lines -> "clickable: alice" !in lines }
        // The top bar's more button, the last clickable.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        reportAsSpam()
        assertEquals(secondPost.id, StubServer.reports().single()["postId"]?.toString()?.trim('"'))
    }
}

/** A tap on Alice's zensadex opens the viewer, whose Delete removes it from the server. */
class ZensaDexViewerTest : PostScreenAppTest() {
    @Test
    fun deletesMyZensaDexFromTheViewer() {
        openPostScreen()
        compose.onNode(hasClickAction() and hasText("alice")).performClick()
        awaitScreen { lines -> "text: Delete ZensaDex" in lines }
        compose.onNodeWithText("Delete ZensaDex").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.realmojis.isEmpty() } }
        awaitScreen { lines -> "clickable: alice" !in lines }
    }
}

/** On Alice's post's screen, "Add a caption…" opens the caption screen over it, whose Done sends the caption. */
class PostScreenCaptionTest : FriendPostAppTest() {
    @Test
    fun captionsMyPostFromItsScreen() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        awaitScreen { lines -> "text: My EvraRo" in lines && "text: Add a caption…" in lines }
        compose.onNodeWithText("Add a caption…").performClick()
        // The caption screen's field, over the post screen's comment field.
        awaitScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Lunch by the river")
        compose.onAllNodes(hasSetTextAction()).onLast().performImeAction()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { posts.any { it.userId == myId && it.caption == "Lunch by the river" } } }
    }
}

/** The song of Bob's post, on its screen, opens in its music service. */
class PostScreenSongTest : FriendPostAppTest() {
    override val friendPostMusic = buildJsonObject {
        put("isrc", "GBAYE0601498"); put("track", "Clocks"); put("artist", "Coldplay"); put("artwork", "https://i.scdn.co/image/1")
        put("openUrl", "https://open.spotify.com/track/0BCPKOYdS2jbQ8iyB56Zns"); put("visibility", "public")
        put("provider", "spotify"); put("providerId", "0BCPKOYdS2jbQ8iyB56Zns"); put("audioType", "track")
    }

    @Test
    fun opensTheSong() {
        openFriendsPost()
        awaitScreen { lines -> "text: bob's EvraRo" in lines && "clickable: Coldplay - Clocks" in lines }
        compose.onNodeWithText("Coldplay - Clocks").performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        compose.waitUntil(PATIENCE_MS) { compose.waitForIdle(); opened = app.nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertTrue(opened!!.dataString!!, opened!!.dataString!!.startsWith("https://open.spotify.com/track/0BCPKOYdS2jbQ8iyB56Zns"))
    }
}

/** On Alice's post's screen, the count of screenshots that Bob took opens the list of who took one. */
class PostScreenScreenshottersTest : FriendPostAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.locked { posts.first { it.userId == myId }.screenshots += Screenshot("s1", friendPost.userId, Instant.now()) }
    }

    @Test
    fun listsWhoTookAScreenshot() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        awaitScreen { lines -> "text: My EvraRo" in lines && "text: 1" in lines }
        compose.onNode(hasClickAction() and hasText("1")).performClick()
        awaitScreen { lines -> "text: Screenshots" in lines && "text: Bob" in lines }
    }
}
