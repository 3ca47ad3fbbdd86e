/*
 * Implements the sealed AuthFailure from its own file, which Kotlin allows because both share a
 * package.
 */
package app.auth.result

data class UserNameAlreadyUsed(
    val alreadyUsedUsername: String,
    val throwable: Throwable
) : AuthFailure
