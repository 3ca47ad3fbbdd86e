package evraro.app.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.platform.app.InstrumentationRegistry
import evraro.stubserver.StubServer
import evraro.stubserver.StubServer.spotifyToken
import org.robolectric.Shadows.shadowOf

/** Settings with the music provider on: the music login from CONNECT and its redirect back to the app. */
abstract class MusicAppTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("musicProviderSpotify", true)
        super.beforeStart()
    }

    /**
     * CONNECT in the music settings, then the login's redirect back, with an access token that
     * expires in [expiresIn] seconds; [revoked] makes the music service refuse that token at once.
     */
    fun connectMusic(expiresIn: Int, revoked: Boolean = false) {
        openSettings()
        compose.onNodeWithText("Music").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "CONNECT" in it } }
        compose.onNodeWithText("CONNECT").performClick()
        // Only once the login page opened is the request waiting for the redirect.
        compose.waitUntil(PATIENCE_MS) { shadowOf(compose.activity).peekNextStartedActivity()?.dataString == "${StubServer.baseUrl}music/spotify/login" }
        val refresh = StubServer.connectSpotify(me.id)
        val access = StubServer.locked { spotifyToken(me.id).also { if (revoked) accessTokens.remove(it) } }
        val redirect = Uri.parse("https://evraro.app/auth/spotify-login-callback?access_token=$access&refresh_token=$refresh&expires_in=$expiresIn")
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, redirect))
        }
    }
}
