package app.entities

/**
 * Music visibility settings when sharing content
 */
enum class MusicVisibility(val apiValue: String) {
    /**
     * apiValue differs from the constant name, and NoMusic maps to "nomusic".
     */
    Shared("shared"),
    Private("private"),
    NoMusic("nomusic")
}
