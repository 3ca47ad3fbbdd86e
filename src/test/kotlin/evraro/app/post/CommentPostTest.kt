package evraro.app.post

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import evraro.app.AppTest
import evraro.stubserver.Post
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A signed-in user who posted opens a friend's post from the timeline (its caption) and comments on
 * it; the empty comment field sends nothing. (A tall screen shows the friend's post below my own.)
 */
@Config(qualifiers = "w400dp-h2000dp")
class CommentPostTest : AppTest(StandardTestDispatcher()) {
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
    fun commentsOnFriendsPost() {
        awaitScreen(20_000) { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNode(hasClickAction() and hasText(CAPTION, substring = true)).performClick()
        awaitScreen(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onNode(hasSetTextAction())
        field.performImeAction()
        field.performTextInput(COMMENT)
        field.performImeAction()
        compose.waitUntil(10_000) { StubServer.locked { friendPost.comments.isNotEmpty() } }
        assertEquals(listOf(COMMENT), StubServer.locked { friendPost.comments.map { it.content } })
    }
}

private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
private const val CAPTION = "Sunset at the lake"
private const val COMMENT = "Lovely light"
