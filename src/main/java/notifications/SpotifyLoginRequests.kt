package notifications

import app.auth.AuthFailure
import app.auth.SpotifyLoginTokens
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.signin.model.SignResult
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import spotifylogin.SpotifyLoginRequest

/**
 * The music-service login in progress: [login] posts a request that the app's host screen opens in
 * a browser tab, and waits until the login callback reports its result through [handleEvent].
 */
class SpotifyLoginRequests : NotificationRepository {
    private val request = MutableStateFlow<SpotifyLoginRequest?>(null)
    private var pending: SpotifyLoginRequest? = null

    override fun getNotifications(): StateFlow<SpotifyLoginRequest?> = request.asStateFlow()

    override fun handleEvent(event: SignResult) {
        val waiting = pending ?: return
        pending = null
        waiting.result.complete(
            when (event) {
                is SignResult.Success -> Success(event.tokens)
                is SignResult.Error -> Failure(AuthFailure.Generic(event.cause))
            }
        )
        request.value = null
    }

    /** The tab was opened: the request stays pending until the callback, but is no longer shown. */
    override fun dismiss(id: String) {
        if (request.value?.id == id) request.value = null
    }

    override suspend fun login(): Result<AuthFailure, SpotifyLoginTokens> {
        val waiting = SpotifyLoginRequest(UUID.randomUUID().toString(), CompletableDeferred())
        pending = waiting
        request.value = waiting
        return waiting.result.await()
    }
}
