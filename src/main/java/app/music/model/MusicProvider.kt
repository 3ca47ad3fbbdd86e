package app.music.model

/**
 * Declaration order fixes ordinals: Spotify is zero, Apple is one.
 */
enum class MusicProvider {

    Spotify,

    Apple;

    companion object {
        /** The provider a post's music names ("spotify", "apple"); null for any other code. */
        fun fromCodeName(codeName: String): MusicProvider? = when (codeName) {
            "spotify" -> Spotify
            "apple" -> Apple
            else -> null
        }
    }
}
