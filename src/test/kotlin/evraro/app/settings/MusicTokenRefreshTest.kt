package evraro.app.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.platform.app.InstrumentationRegistry
import evraro.stubserver.StubServer
import evraro.stubserver.StubServer.spotifyToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The music login hands back an access token that has already expired: before reading the account,
 * the app trades the refresh token for a new access token, and settings show the account connected.
 */
class MusicTokenRefreshTest : SettingsAppTest() {
    override fun beforeStart() {
        StubServer.setFeatureFlag("musicProviderSpotify", true)
        super.beforeStart()
    }

    @Test
    fun expiredMusicTokenIsRefreshed() {
        openSettings()
        compose.onNodeWithText("Music").performScrollTo().performClick()
        awaitScreen { lines -> lines.any { "CONNECT" in it } }
        compose.onNodeWithText("CONNECT").performClick()
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivity()?.dataString == "${StubServer.baseUrl}music/spotify/login" }
        val refresh = StubServer.connectSpotify(me.id)
        val access = StubServer.locked { spotifyToken(me.id) }
        val redirect = Uri.parse("https://evraro.app/auth/spotify-login-callback?access_token=$access&refresh_token=$refresh&expires_in=0")
        compose.runOnUiThread {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, redirect))
        }
        awaitScreen(15_000) { lines -> lines.any { "DISCONNECT" in it } && lines.any { "Alice" in it } }
        assertEquals(2, StubServer.spotifyAccessTokens(me.id).size)
    }
}
