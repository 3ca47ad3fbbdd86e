package notifications

import app.signin.model.SignResult
import kotlinx.coroutines.flow.u0_2
import spotifylogin.SpotifyLoginRequest

interface NotificationRepository {
    fun getNotifications(): u0_2<SpotifyLoginRequest?>

    fun handleEvent(event: SignResult)

    fun dismiss(id: String)

    /**
     * Declared suspend, so callers must already be inside a coroutine.
     */
    suspend fun login(): Any?
}
