package app.timeline.music

/**
 * The music banner of the timeline: hidden, or shown with its action.
 */
sealed interface MusicBannerState {
    object Hidden : MusicBannerState
    data class Visible(val action: MusicBannerAction) : MusicBannerState
}
