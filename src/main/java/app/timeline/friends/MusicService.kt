package app.timeline.friends

/** The music service codes of the analytics events (see musicservice.serviceValue). */
object MusicService {
    const val Spotify = 1
    const val AppleMusic = 2
}
