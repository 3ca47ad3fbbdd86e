package app.auth.session

import app.verification.AuthTokens

/**
 * Keeps the app's own auth tokens between launches.
 */
interface SessionStore {
    suspend fun getTokens(): AuthTokens?

    suspend fun save(tokens: AuthTokens)

    /** Keeps the tokens but marks them invalidated, so the next use refreshes them. */
    suspend fun clearCache()

    suspend fun clearSession()
}
