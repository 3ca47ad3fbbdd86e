/*
 * Coordinates a login that waits for an outside sign-in result. login publishes a new request in
 * pending and suspends on its deferred. dismiss with that request's id moves it into state.
 * handleEvent then completes every request in state with either the tokens or a generic failure
 * wrapping the cause, and clears the list. A request that is never dismissed is not completed by
 * handleEvent, so its login keeps waiting.
 */
package notifications

import app.auth.AuthFailure
import app.auth.SpotifyLoginTokens
import app.common.util.Result
import app.common.util.Failure
import app.common.util.Success
import app.signin.model.SignResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import spotifylogin.SpotifyLoginRequest
import kotlinx.coroutines.flow.asStateFlow

class NotificationRepositoryImpl : NotificationRepository {
    val state: MutableStateFlow<List<SpotifyLoginRequest>> = MutableStateFlow(emptyList())
    val pending: MutableStateFlow<SpotifyLoginRequest?> = MutableStateFlow(null)
    @get:JvmName("notificationsState") val notifications: StateFlow<SpotifyLoginRequest?> = pending.asStateFlow()

    override fun getNotifications() = notifications

    override fun handleEvent(event: SignResult) {
        val current = state.value
        current.forEach {
            when (event) {
                is SignResult.Error -> it.result.complete(Failure(AuthFailure.Generic(event.cause)))
                is SignResult.Success -> it.result.complete(Success(event.tokens))
            }
        }
        // Cleared after completing, so each request receives one result.
        state.value = emptyList()
    }

    // Moves the pending request into the waiting list when its id matches.
    override fun dismiss(id: String) {
        // With no pending request, or an id that differs, both flows stay unchanged.
        val target = pending.value?.takeIf { it.id == id } ?: return
        state.update { it + target }
        pending.value = null
    }

    override suspend fun login(): Result<AuthFailure, SpotifyLoginTokens> {
        val request = SpotifyLoginRequest(
            id = System.currentTimeMillis().toString(),
            result = CompletableDeferred(),
        )
        pending.value = request
        return request.result.await()
    }
}
