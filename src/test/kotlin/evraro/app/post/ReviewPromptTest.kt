package evraro.app.post

import app.review.ReviewSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The store's review prompt: the first timeline asks for none; a sent comment makes the user
 * eligible, and back on the timeline the prompt is shown and its time kept.
 */
class ReviewPromptTest : FriendPostAppTest() {
    @Test
    fun commentThenTimelineShowsThePrompt() {
        val reviews = GlobalContext.get().get<ReviewSource>()
        commentOnFriendsPost("Lovely light")
        assertNull(runBlocking { reviews.sortKey() })

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(PATIENCE_MS) { runBlocking { reviews.sortKey() } != null }
    }
}
