package evraro.app.mypost

import evraro.app.post.FriendPostAppTest
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * With the server's darkfest flag on, the screen that deletes my (main) post warns that my friends'
 * posts will be hidden again.
 */
class DeleteMyPostWarningTest : FriendPostAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("darkfest", true)
        super.beforeStart()
    }

    @Test
    fun warnsOfTheHiddenFeed() {
        openDeleteMyPost()
        awaitScreen { lines -> "text: If you delete your EvraRo, your friends' posts will be hidden again." in lines }
    }
}
