package evraro.app.discovery

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.app.hasLabel
import evraro.stubserver.StubServer
import org.junit.Test

/**
 * The friends-of-friends page suggests Carol (no post is shared with Alice); her cross asks to
 * hide her, and confirming hides her from Alice's suggestions on the server.
 */
class FofHideSuggestionTest : FofAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        fofPost.visibility = listOf("friends")
    }

    @Test
    fun hidesSuggestion() {
        openDiscovery()
        awaitScreen { lines -> "text: Carol" in lines }
        compose.onNode(hasClickAction() and !hasLabel and hasAnySibling(hasText("ADD"))).performClick()
        awaitScreen { lines -> "text: Hide carol?" in lines }
        compose.onNodeWithText("Hide").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.isHidden(ME, FOF) }
    }
}
