/*
 * Pairs a music provider, Spotify unless another is given, with its login state.
 */
package app.musicservice

import app.auth2.LoginState
import app.music.model.MusicProvider

data class MusicProviderStatus(
    val musicService: MusicProvider = MusicProvider.Spotify,
    val loginStatus: LoginState,
)
