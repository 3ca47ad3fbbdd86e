package app.download.settings

/**
 * How downloaded posts are drawn: [current] tells whether the selfie is flipped as the camera
 * shows it.
 */
class DownloadSettingsProvider {
    fun current(): Boolean = false
}
