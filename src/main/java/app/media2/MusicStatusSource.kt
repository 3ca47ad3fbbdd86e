/*
 * Contract for asking about music-app installation and current playback.
 */
package app.media2

interface MusicStatusSource {

    fun isSpotifyInstalled(): Boolean?

    fun isMusicPlaying(): Boolean?
}
