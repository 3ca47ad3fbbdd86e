package evraro.app.feed

import android.content.Context
import android.location.LocationManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import evraro.app.post.CAPTION
import evraro.app.post.FriendPostAppTest
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Alice, who posted, pulls the friends timeline down: it turns into the grid of her friends' cards,
 * and Bob's card opens his post.
 */
class GridViewTest : FriendPostAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        // The friends' posts may be seen as a grid where the device's location is on.
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    @Test
    fun pullingTheTimelineDownShowsTheGrid() {
        awaitScreen { lines -> lines.any { CAPTION in it } }
        compose.onNodeWithTag("TIMELINE_FRIENDS").performTouchInput { swipeDown() }
        awaitScreen { lines -> lines.any { "Search friends" in it } && lines.none { CAPTION in it } }
        compose.onNode(hasText("bob")).performClick()
        awaitScreen { lines -> lines.none { "Search friends" in it || "Add a caption" in it } && lines.any { "bob" in it } }
    }
}
