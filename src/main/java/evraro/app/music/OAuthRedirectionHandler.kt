package evraro.app.music

import android.net.Uri

/**
 * Handles a redirect Uri; it suspends, so call it from a coroutine.
 */
interface OAuthRedirectionHandler {
    /**
     * Handle OAuth redirection result.
     */
    suspend fun handleOAuthRedirectionResult(uri: Uri)
}
