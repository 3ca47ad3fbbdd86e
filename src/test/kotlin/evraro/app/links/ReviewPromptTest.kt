package evraro.app.links

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.review.ReviewSource
import evraro.app.AppTest
import evraro.stubserver.Post
import evraro.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/**
 * The store's review prompt: the first timeline asks for none; a sent comment makes the user
 * eligible, and back on the timeline the prompt is shown and its time kept.
 */
@Config(qualifiers = "w400dp-h2000dp")
class ReviewPromptTest : AppTest(StandardTestDispatcher()) {
    private lateinit var friendPost: Post

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        friendPost = StubServer.post(FRIEND, caption = CAPTION)
        signIn(ME)
    }

    @Test
    fun commentThenTimelineShowsThePrompt() {
        awaitScreen(20_000) { lines -> lines.any { CAPTION in it } }
        val reviews = GlobalContext.get().get<ReviewSource>()
        compose.onNode(hasClickAction() and hasText(CAPTION, substring = true)).performClick()
        awaitScreen(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onNode(hasSetTextAction())
        field.performImeAction()
        field.performTextInput("Lovely light")
        field.performImeAction()
        compose.waitUntil(10_000) { StubServer.locked { friendPost.comments.isNotEmpty() } }
        assertNull(runBlocking { reviews.sortKey() })

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { runBlocking { reviews.sortKey() } != null }
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
