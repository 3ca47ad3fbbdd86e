/*
 * Passes OAuth redirect URIs to the callback handler. Any Throwable thrown by handleCallback is
 * logged instead of propagated.
 */
package evraro.app.music

import android.net.Uri
import rum.sdk.Logger2
import app.music.login.CallbackHandler as OAuthManager

class MusicOAuthRedirectionsManager(
    private val oAuthManager: OAuthManager,
    private val logger: Logger2,
) : OAuthRedirectionHandler {
    override suspend fun handleOAuthRedirectionResult(uri: Uri) {
        try {
            oAuthManager.handleCallback(uri)
        } catch (cause: Throwable) {
            logger.log(TAG, "handleOAuthRedirectionResult", cause)
            // Do not rethrow any exception from this method
        }
    }

    private companion object {
        /**
         * Tag passed with each log entry.
         */
        private const val TAG = "MusicOAuthRedirectionsManager"
    }
}
