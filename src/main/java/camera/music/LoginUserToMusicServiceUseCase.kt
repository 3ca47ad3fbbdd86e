/*
 * Logs the user into a music service and pairs the music account with the app user's name. Only
 * Spotify goes through the sync source. On success, it waits for the app user and wraps both in
 * LoginToMusicServiceSuccess. A Spotify login failure passes its error through unchanged.
 */
package camera.music

import analytics4.ScreenName
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.error.ClientError
import app.error2.ErrorFailure
import app.music.model.MusicProvider
import app.music.state.LoginToMusicServiceSuccess
import app.sync2.SyncSource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class LoginUserToMusicServiceUseCase(
    private val musicServiceRepository: SyncSource,
    private val userRepository: MyUserRepository
) {

    suspend operator fun invoke(
        provider: MusicProvider,
        screenName: ScreenName
    ): Result<Any, LoginToMusicServiceSuccess> {
        // The when is exhaustive over MusicProvider, so a new provider needs its own branch.
        return when (provider) {
            MusicProvider.Spotify -> {
                when (val result = musicServiceRepository.loginUser(screenName)) {
                    is Success -> {
                        val musicUser = result.value
                        // filterNotNull().first() suspends until a non-null user is emitted. If
                        // observeUser only emits null, this login never completes.
                        val user = userRepository.observeUser().filterNotNull().first()
                        Success(
                            LoginToMusicServiceSuccess(
                                musicService = provider,
                                evraroUserName = user.userName,
                                musicUser = musicUser
                            )
                        )
                    }

                    is Failure -> Failure(result.error)
                }
            }

            // Apple always fails with an UnexpectedError without calling the sync source.
            MusicProvider.Apple -> Failure(ErrorFailure(ClientError.UnexpectedError("not enabled for now")))
        }
    }
}
