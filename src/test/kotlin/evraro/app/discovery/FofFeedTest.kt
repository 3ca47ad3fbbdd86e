package evraro.app.discovery

import org.junit.Test

/**
 * A signed-in user who has posted opens the timeline's Discovery tab (the friends-of-friends page)
 * and sees the post of a friend of her friend.
 */
class FofFeedTest : FofAppTest() {
    @Test
    fun showsFriendOfFriendPost() {
        openDiscovery()
        awaitScreen { lines -> lines.any { it == "text: carol" } && lines.any { CAPTION in it } && "text: Post to view" !in lines }
    }
}
