package evraro.app.social

import org.junit.Test

/** A signed-in user taps a friend's name on the friend's post and sees the friend's profile from the server. */
class FriendProfileTest : FriendAppTest() {
    @Test
    fun opensFriendsProfile() {
        openFriendsProfile()
        awaitScreen { lines -> "text: Bob Stone" in lines && "text: Friends since today" in lines }
    }
}
