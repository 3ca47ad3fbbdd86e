package app.music.model

/** What is playing: a song or a podcast episode. */
enum class MediaType {
    Song,
    Podcast,
}
