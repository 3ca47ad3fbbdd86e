package evraro.app.friends

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

/** Alice has sent no friend request: the sent requests' sheet says there are none. */
class NoSentRequestsTest : FriendsScreenAppTest() {
    @Test
    fun saysNone() {
        openFriendsScreen()
        awaitScreen { lines -> "clickable: Requests" in lines }
        compose.onNodeWithText("Requests").performClick()
        awaitScreen { lines -> "text: Sent requests (0)" in lines }
        compose.onNodeWithText("Sent requests (0)").performClick()
        awaitScreen { lines -> "text: No requests" in lines }
    }
}
