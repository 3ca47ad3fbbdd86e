/*
 * Lists the three providers a sign-in attempt can be credited to.
 */
package auth.signin

enum class AuthProvider {
    AuthApi,
    FirstTry_Firebase,
    Retry_Vonage,
}
