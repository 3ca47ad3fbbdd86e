/*
 * Models whether the user is signed out or signed in under a user name.
 */
package app.auth2

sealed interface LoginState {
    object LoggedOut : LoginState
    data class Logged(val userName: String) : LoginState
}
