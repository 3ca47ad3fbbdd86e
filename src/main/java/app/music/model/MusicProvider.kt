package app.music.model

/**
 * Declaration order fixes ordinals: Spotify is zero, Apple is one.
 */
enum class MusicProvider {

    Spotify,

    Apple
}
