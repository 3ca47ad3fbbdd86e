package app.session

/**
 * Told when the signed-in user's id changes and when they log out.
 */
interface SessionListener {
    fun onUserIdChanged(userId: String)

    fun onLoggedOut()
}
