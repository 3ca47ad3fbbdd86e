/*
 * Declares an observable pending login request, sign-in result handling, dismissal by id, and a
 * suspending login returning tokens or an AuthFailure.
 */
package notifications

import app.auth.AuthFailure
import app.auth.SpotifyLoginTokens
import app.common.util.Result
import app.signin.model.SignResult
import kotlinx.coroutines.flow.StateFlow
import spotifylogin.SpotifyLoginRequest

interface NotificationRepository {
    fun getNotifications(): StateFlow<SpotifyLoginRequest?>

    fun handleEvent(event: SignResult)

    fun dismiss(id: String)

    suspend fun login(): Result<AuthFailure, SpotifyLoginTokens>
}
