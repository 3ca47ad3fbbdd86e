package evraro.app.post

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import evraro.app.AppTest
import evraro.stubserver.Post
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.serialization.json.JsonObject
import org.robolectric.annotation.Config

/** Alice, signed in, who posted today, as her friend Bob did. (A tall screen shows his post below hers.) */
@Config(qualifiers = "w400dp-h2000dp")
abstract class FriendPostAppTest : AppTest(StandardTestDispatcher()) {
    val myId = StubServer.idOf(ME)
    lateinit var friendPost: Post
    /** Where Bob posted from, if anywhere. */
    open val friendPostLocation: Pair<Double, Double>? = null
    /** The song Bob posted with, if any. */
    open val friendPostMusic: JsonObject? = null

    override fun beforeStart() {
        StubServer.createUser(ME, "alice", "Alice").birthdate = "2000-05-04T00:00:00Z"
        StubServer.createUser(FRIEND, "bob", "Bob").birthdate = "2000-05-04T00:00:00Z"
        StubServer.befriend(ME, FRIEND)
        StubServer.triggerMoment()
        StubServer.post(ME)
        friendPost = StubServer.post(FRIEND, caption = CAPTION, location = friendPostLocation, music = friendPostMusic)
        signIn(ME)
    }

    /** Opens Bob's post from its caption on the timeline. */
    fun openFriendsPost() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNode(hasClickAction() and hasText(CAPTION, substring = true)).performClick()
    }

    /** Opens my post from the timeline, then its menu's "Delete my EvraRo": the delete screen. */
    fun openDeleteMyPost() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && lines.any { CAPTION in it } }
        compose.onNodeWithTag("MyPostView").performTouchInput { click() }
        // The post screen's top bar: back, title, share, then the menu's more button, the last one.
        awaitScreen { lines -> "text: My EvraRo" in lines }
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        awaitScreen { lines -> "text: Delete my EvraRo" in lines }
        compose.onNodeWithText("Delete my EvraRo").performClick()
        awaitScreen { lines -> "clickable: Delete" in lines }
    }

    /** From a post's open menu, reports the post as spam, with details, until the app says the report was received. */
    fun reportAsSpam() {
        awaitScreen { lines -> "text: Report this EvraRo" in lines }
        compose.onNodeWithText("Report this EvraRo").performClick()
        awaitScreen { lines -> "text: Spam" in lines }
        compose.onNodeWithText("Spam").performClick()
        awaitScreen { lines -> lines.any { "Add details" in it } }
        compose.onNode(hasSetTextAction()).performTextInput("Not a real photo")
        compose.onNodeWithText("Send").performClick()
        awaitScreen { lines -> lines.any { "We received your report" in it } }
    }

    /** Opens Bob's post and sends [comment], after an empty send that sends nothing. */
    fun commentOnFriendsPost(comment: String) {
        openFriendsPost()
        awaitScreen { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onNode(hasSetTextAction())
        field.performImeAction()
        field.performTextInput(comment)
        field.performImeAction()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.comments.isNotEmpty() } }
    }
}

const val CAPTION = "Sunset at the lake"
private const val ME = "+33612345678"
private const val FRIEND = "+33611111111"
