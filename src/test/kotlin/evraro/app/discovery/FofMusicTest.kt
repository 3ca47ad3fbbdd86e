package evraro.app.discovery

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import evraro.stubserver.StubServer
import evraro.stubserver.obj
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test

/**
 * With the music feature on, Carol's post carries the song she listened to: the Discovery tab's
 * friends-of-friends page shows it, and its provider icon opens the song's link.
 */
class FofMusicTest : FofAppTest() {
    override fun beforeStart() {
        super.beforeStart()
        StubServer.setFeatureFlag("musicProviderSpotify", true)
        fofPost.music = obj(
            "isrc" to "FR0000000001", "track" to "Sea Breeze", "artist" to "The Tides", "artwork" to "${StubServer.baseUrl}media/tracks/1.png",
            "openUrl" to SONG_URL, "visibility" to "public", "provider" to "spotify", "providerId" to "1", "audioType" to "track",
        )
    }

    @Test
    fun showsAndOpensTheSong() {
        openDiscovery()
        awaitScreen { lines -> "text: Sea Breeze \u2022 The Tides" in lines }
        // The provider's icon beside the song, below the photos.
        compose.onNode(hasClickAction() and hasParent(hasText("Sea Breeze \u2022 The Tides"))).performScrollTo().performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        compose.waitUntil(PATIENCE_MS) { generateSequence { app.nextStartedActivity }.any { it.dataString == SONG_URL } }
    }
}

private const val SONG_URL = "https://open.spotify.com/track/1"
