/*
 * Music login status: pending, logged out, or logged in with its user.
 */
package app.music.model

sealed interface AuthState {

    object Pending : AuthState

    object LoggedOut : AuthState

    data class Logged(val user: MusicUser) : AuthState
}
