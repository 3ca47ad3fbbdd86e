package evraro.app.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.platform.app.InstrumentationRegistry
import evraro.stubserver.StubServer
import evraro.stubserver.StubServer.spotifyToken
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** After CONNECT, the music login's redirect back to the app links the account: settings show it connected. */
class MusicLoginReturnTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("musicProviderSpotify", true)
        super.beforeStart()
    }

    @Test
    fun linksTheMusicAccount() {
        openSettings()
        compose.onNodeWithText("Music").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "CONNECT" in it } }
        compose.onNodeWithText("CONNECT").performClick()
        // Only once the login page opened is the request waiting for the redirect.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivity()?.dataString == "${StubServer.baseUrl}music/spotify/login" }
        val refresh = StubServer.connectSpotify(me.id)
        val access = StubServer.locked { spotifyToken(me.id) }
        val redirect = Uri.parse("https://evraro.app/auth/spotify-login-callback?access_token=$access&refresh_token=$refresh&expires_in=3600")
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, redirect))
        }
        // The login waits for the request the tab handed on; the redirect completes it and the account is saved.
        awaitScreen(15_000) { lines -> lines.any { "DISCONNECT" in it } && lines.any { "Alice" in it } }
    }
}
