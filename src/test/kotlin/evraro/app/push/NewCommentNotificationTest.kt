package evraro.app.push

import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * A friend's comment on my post, pushed while the app is open, shows as an in-app banner; a push
 * about my own comment shows none.
 */
class NewCommentNotificationTest : PushAppTest() {
    @Test
    fun friendsCommentShowsABanner() {
        awaitScreen { lines -> lines.any { "My Friends" in it } }
        pushComment(ME, "alice", "me too")
        assertFalse(screen().any { "alice: me too" in it })

        pushComment(BOB, "bob", "nice one")
        awaitScreen { lines -> lines.any { "New comment on your EvraRo" in it } && lines.any { "bob: nice one" in it } }
    }
}

