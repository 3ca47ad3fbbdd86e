package evraro.app.post

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** On Bob's post, where Bob commented, Alice types "@bo": the picker offers Bob, and her sent comment carries his mention. */
class MentionCommentTest : FriendPostAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.comment(friendPost.userId, friendPost.id, "Come swim")
    }

    @Test
    fun mentionsFriendInComment() {
        openFriendsPost()
        awaitScreen { lines -> lines.any { "Come swim" in it } && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        val field = compose.onNode(hasSetTextAction())
        val bob = hasClickAction() and hasText("bob")
        val before = compose.onAllNodes(bob).fetchSemanticsNodes().size
        field.performTextInput("Hi @bo")
        // The picker, drawn over the bottom of the post, offers Bob.
        awaitScreen { compose.onAllNodes(bob).fetchSemanticsNodes().size > before }
        compose.onAllNodes(bob).onLast().performClick()
        field.performTextInput("look")
        field.performImeAction()
        compose.waitUntil(PATIENCE_MS) { StubServer.locked { friendPost.comments.size == 2 } }
        assertEquals("Hi @bob\u00a0look", StubServer.locked { friendPost.comments.last().content })
    }
}
