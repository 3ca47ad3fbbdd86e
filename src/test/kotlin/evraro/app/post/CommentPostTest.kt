package evraro.app.post

import evraro.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** A signed-in user who posted opens a friend's post from the timeline (its caption) and comments on it; the empty comment field sends nothing. */
class CommentPostTest : FriendPostAppTest() {
    @Test
    fun commentsOnFriendsPost() {
        commentOnFriendsPost("Lovely light")
        assertEquals(listOf("Lovely light"), StubServer.locked { friendPost.comments.map { it.content } })
    }
}
