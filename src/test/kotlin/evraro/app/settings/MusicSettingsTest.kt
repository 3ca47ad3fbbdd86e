package evraro.app.settings

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import evraro.stubserver.StubServer
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** With music on, a user connects their music account from settings > music: the server's login page opens. */
class MusicSettingsTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("musicProviderSpotify", true)
        super.beforeStart()
    }

    @Test
    fun opensTheMusicLogin() {
        openSettings()
        compose.onNodeWithText("Music").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "CONNECT" in it } }
        compose.onNodeWithText("CONNECT").performClick()
        compose.waitUntil(10_000) {
            shadowOf(compose.activity).peekNextStartedActivity()?.dataString == "${StubServer.baseUrl}music/spotify/login"
        }
    }
}
