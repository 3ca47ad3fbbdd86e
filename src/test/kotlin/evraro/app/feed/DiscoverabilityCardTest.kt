package evraro.app.feed

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import evraro.app.post.FriendPostAppTest
import evraro.stubserver.StubServer
import evraro.stubserver.StubServer.spotifyToken
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Alice, who posted, with music on and the music app on her phone but no music account connected:
 * the timeline's discoverability card offers to connect it. Connect logs her in, the card then
 * shows the connected service, and closing it hides it.
 */
class DiscoverabilityCardTest : FriendPostAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("musicProviderSpotify", true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.spotify.music" })
        super.beforeStart()
    }

    @Test
    fun musicCardConnectsAndCloses() {
        awaitScreen { lines -> lines.any { "Add a caption" in it } && "text: Add music to your EvraRo" in lines }
        compose.onNodeWithText("Connect Spotify").performClick()
        // The music login's page, then its redirect back to the app.
        compose.waitUntil(PATIENCE_MS) { shadowOf(compose.activity).peekNextStartedActivity()?.dataString == "${StubServer.baseUrl}music/spotify/login" }
        val refresh = StubServer.connectSpotify(myId)
        val access = StubServer.locked { spotifyToken(myId) }
        val redirect = Uri.parse("https://evraro.app/auth/spotify-login-callback?access_token=$access&refresh_token=$refresh&expires_in=3600")
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, redirect))
        }
        awaitScreen { lines -> "text: Spotify" in lines && "text: Add music to your EvraRo" !in lines }
        // The card's close button, the unlabelled one right above the service's name.
        val name = compose.onNodeWithText("Spotify").fetchSemanticsNode().boundsInRoot
        val close = compose.onAllNodes(hasClickAction() and unlabelled).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom <= name.top + 1 }.maxBy { it.boundsInRoot.bottom }
        compose.onNode(SemanticsMatcher("close") { it.id == close.id }).performClick()
        awaitScreen { lines -> lines.any { "Add a caption" in it } && "text: Spotify" !in lines }
    }

    private val unlabelled = SemanticsMatcher("no label") {
        it.config.getOrNull(SemanticsActions.OnClick)?.label == null && it.config.getOrNull(SemanticsProperties.Text) == null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }
}
