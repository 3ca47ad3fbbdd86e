package evraro.app.friends

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.hasLabel
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * Carol, a friend of Alice's friend Bob, is suggested to Alice: the cross on her row, confirmed,
 * hides her; the server keeps her hidden and the Suggestions tab no longer shows her.
 */
class HideSuggestionTest : FriendsScreenAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        suggestCarol()
    }

    @Test
    fun hidesSuggestion() {
        openFriendsScreen()
        awaitScreen { lines -> "text: carol" in lines && "text: Add" in lines }
        compose.onNode(hasClickAction() and !hasLabel and hasParent(hasText("carol"))).performClick()
        awaitScreen { lines -> "text: Hide carol?" in lines }
        compose.onNodeWithText("Hide").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.isHidden(ME, CAROL) }
        awaitScreen { lines -> "text: carol" !in lines }
    }
}
