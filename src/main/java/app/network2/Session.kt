package app.network2

/**
 * Hosts and base URLs of the app's server, and the key its certificate is pinned to.
 */
interface Session {
    fun clear()

    val apiHost: String
    val apiBaseUrl: String
    val mediaHost: String
    val mediaBaseUrl: String
    val mediaBaseUrlWithSlash: String
    val pinnedKey: String
    val wsHost: String
    val wsBaseUrl: String
    val wsUrl: String
}
