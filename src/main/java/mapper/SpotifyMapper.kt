package mapper

import app.music.model.MusicUser
import spotify.model.SpotifyUserMeApiModel

/**
 * Turns the music service's answers into the app's music models.
 */
class SpotifyMapper {
    /** The account, named by its display name, or by its id when it has none. */
    fun toMusicUser(user: SpotifyUserMeApiModel): MusicUser =
        MusicUser(id = user.id, userName = user.displayName ?: user.id)
}
