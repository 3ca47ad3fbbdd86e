package app.timeline.music

import app.music.model.MusicProvider

/**
 * What the music banner of the timeline asks the user to do.
 */
sealed interface MusicBannerAction {
    data class Connect(val provider: MusicProvider) : MusicBannerAction
}
