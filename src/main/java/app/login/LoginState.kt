package app.login

/**
 * Whether the signed-in device already has a complete profile on the server.
 */
enum class LoginState {
    Complete,
    Incomplete,
}
