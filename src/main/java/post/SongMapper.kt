/*
 * Converts a post's music response into a PostMusic, or into null when the response is incomplete.
 * provider, track, artist, artwork, providerId and openUrl are required, while isrc and preview
 * pass through as given.
 */
package post

import app.mapper.VisibilityMapper
import app.post.remote.MyPostResponseMusic
import app.error.ErrorMapper
import app.entities.MusicVisibility
import app.entities.PostMusic
import app.logging.Logger2

class SongMapper(
    private val resultHandler: ErrorMapper,
    private val musicRepository: VisibilityMapper,
) {
    companion object {
        fun toSong(p: MyPostResponseMusic): PostMusic? {
            return try {
                // Each !! throws on a missing required field; the catch below logs it and returns
                // null, so one absent field drops the whole song.
                val provider = p.provider!!
                val isrc = p.isrc
                val track = p.track!!
                val artist = p.artist!!
                val artwork = p.artwork!!
                val preview = p.preview
                val visibility = p.visibility
                val providerId = p.providerId!!
                val openUrl = p.openUrl!!

                // Any visibility other than the exact strings "public" and "private", including
                // null, becomes NoMusic.
                val musicVisibility = when (visibility) {
                    "public" -> MusicVisibility.Shared
                    "private" -> MusicVisibility.Private
                    else -> MusicVisibility.NoMusic
                }
                // Only the "spotify" provider gets the fixed tracking query appended to openUrl;
                // an audioType of "podcast" selects Podcast and every other value selects Track.
                val finalUrl = if (provider == "spotify") openUrl + "?utm_medium=organic_social&utm_source=exampleapp&go=1" else openUrl
                PostMusic(
                    isrc,
                    track,
                    artist,
                    artwork,
                    preview,
                    provider,
                    musicVisibility,
                    providerId,
                    finalUrl,
                    type = if (p.audioType == "podcast") PostMusic.PostMusicType.Podcast else PostMusic.PostMusicType.Track
                )
            } catch (t: Throwable) {
                Logger2.rootTree.e(t)
                null
            }
        }
    }
}
