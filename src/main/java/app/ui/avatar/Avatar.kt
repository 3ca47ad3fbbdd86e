package app.ui.avatar

/**
 * What an avatar shows: the user's initial, or a remote picture (with an optional thumbnail).
 */
sealed interface Avatar {
    data class Initials(val userName: String) : Avatar
    data class Remote(val thumbnailUrl: String?, val url: String) : Avatar
}
