package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import evraro.stubserver.StubServer
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test

/**
 * Alice hides Carol's post on the friends-of-friends page; the hidden card's Report sends the
 * post's report to the server. The view model confirms from a worker thread, so the app's effects
 * run on the queued dispatcher that the main thread drains.
 */
class FofReportHiddenTest : FofAppTest(effectContext = StandardTestDispatcher()) {
    @Test
    fun reportsHiddenPost() {
        openDiscovery()
        awaitScreen { lines -> "text: carol" in lines }
        // The cross beside "Friends with bob" hides Carol's post.
        compose.onNode(hasClickAction() and hasParent(hasText("Friends with bob"))).performClick()
        awaitScreen { lines -> "text: Post hidden" in lines }
        compose.onNodeWithText("Report").performClick()
        awaitScreen { lines -> "text: Inappropriate" in lines }
        compose.onNodeWithText("Inappropriate").performClick()
        compose.waitUntil(PATIENCE_MS) { StubServer.reports().any { it["postId"]?.toString()?.trim('"') == fofPost.id } }
    }
}
