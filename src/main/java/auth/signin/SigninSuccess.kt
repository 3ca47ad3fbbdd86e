/*
 * Records which authentication provider a sign-in succeeded with.
 */
package auth.signin

data class SigninSuccess(
    val successWithProvider: AuthProvider,
)
