/*
 * Reports whether the Spotify package is installed and whether any audio is playing, using the
 * package manager and an AudioManager fetched on first use.
 */
package app.media2

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import androidx.core.content.getSystemService

internal class MusicChecker(
    private val context: Context,
) : MusicStatusSource {

    private val audioManager = lazy { context.getSystemService<AudioManager>() }

    override fun isSpotifyInstalled(): Boolean? {
        return try {
            // A missing package throws NameNotFoundException, which is turned into false.
            context.packageManager.getPackageInfo("com.spotify.music", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun isMusicPlaying(): Boolean? {
        // If the AudioManager service is unavailable, the null falls through to false.
        return audioManager.value?.isMusicActive ?: false
    }
}
