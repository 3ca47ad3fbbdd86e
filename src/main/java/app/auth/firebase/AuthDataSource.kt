/*
 * Contract for checking whether a user is signed in and for a suspending logout.
 */
package app.auth.firebase

interface AuthDataSource {
    fun isLoggedIn(): Boolean
    suspend fun logout()
}
