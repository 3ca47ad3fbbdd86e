/*
 * Maps a deep link to a customer-care action: OAuth redirection handling starts in the background,
 * the customer-care invoker is tried on the tracker's io() context, and otherwise the URI string
 * is matched against two routes.
 */
package deeplinks2

import android.net.Uri
import evraro.app.music.OAuthRedirectionHandler
import app.care.CustomerCareDeeplinkInvoker
import app.care.Dependencies
import customercare.action.CustomerCareAction
import app.deeplink2.DeepLinkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HandleDeeplinksUseCase(
    private val deeplinkRouter: DeepLinkConfig,
    private val dataSource: Dependencies,
    private val musicPlayer: OAuthRedirectionHandler,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(uri: Uri): CustomerCareAction? {
        // Not awaited, so the returned action never waits for or depends on the OAuth handling.
        scope.launch { musicPlayer.handleOAuthRedirectionResult(uri) }
        withContext(dataSource.tracker.io()) {
            CustomerCareDeeplinkInvoker(uri, dataSource)()
        }?.let {
            return CustomerCareAction.DeeplinkAction(it)
        }

        return try {
            // Whole-string equality, so a URI with any extra query or fragment matches neither
            // route and yields null.
            when (uri.toString()) {
                deeplinkRouter.editBirthdayRoute -> CustomerCareAction.OpenHelpAction
                deeplinkRouter.editBirthdayVisibilityRoute -> CustomerCareAction.OpenChatAction
                else -> null
            }
        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
    }
}
