package deviceinfo

/**
 * The app and device details sent with the user's profile and support requests.
 */
data class AppInfo(
    val language: String,
    val timeZone: String,
    val device: String,
    val version: String,
    val installationId: String,
)
