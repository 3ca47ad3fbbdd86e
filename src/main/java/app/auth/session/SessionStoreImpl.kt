/*
 * Converts between AuthTokens and LocalAuthTokens and keeps them as one JSON string under a single
 * key. Reads, saves and invalidation all go through that one entry.
 */
package app.auth.session

import app.auth.model.LocalAuthTokens
import app.auth.preferences.PreferencesStore
import app.verification.AuthTokens
import kotlinx.serialization.json.Json

/**
 * Stores the tokens as a serialized [LocalAuthTokens] in [PreferencesStore].
 */
class SessionStoreImpl(private val preferences: PreferencesStore) : SessionStore {

    /**
     * A missing entry or JSON that no longer decodes gives null instead of throwing, so the caller
     * treats the session as absent.
     */
    override suspend fun getTokens(): AuthTokens? =
        preferences.getString(KEY_TOKENS)
            ?.let { runCatching { Json.decodeFromString(LocalAuthTokens.serializer(), it) }.getOrNull() }
            ?.let { AuthTokens(it.accessToken, it.refreshToken, it.durationSeconds, it.creationTime, it.invalidated) }

    override suspend fun save(tokens: AuthTokens) = write(
        LocalAuthTokens(tokens.accessToken, tokens.refreshToken, tokens.durationSeconds, tokens.creationTime, tokens.invalidated),
    )

    override suspend fun clearCache() {
        // With no stored tokens there is nothing to invalidate, so it returns without writing.
        val tokens = getTokens() ?: return
        // The tokens are rebuilt without their invalidated flag and passed through
        // LocalAuthTokens.Invalidate before being written back under the same key.
        write(LocalAuthTokens.Invalidate(LocalAuthTokens(tokens.accessToken, tokens.refreshToken, tokens.durationSeconds, tokens.creationTime)))
    }

    override suspend fun clearSession() = preferences.remove(KEY_TOKENS)

    private fun write(tokens: LocalAuthTokens) =
        preferences.putString(KEY_TOKENS, Json.encodeToString(LocalAuthTokens.serializer(), tokens))

    private companion object {
        const val KEY_TOKENS = "auth_tokens"
    }
}
