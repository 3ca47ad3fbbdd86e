/*
 * Emits one user load into a producer channel: Failure when the session is not authenticated, the
 * cached user if there is one, or else Loading and then the remote outcome. Each path closes the
 * channel after its last send.
 */
package app.requireuser

import account.state.AccountState
import app.common.util.Failure
import app.common.util.Success
import app.requireuser.RequireUserUseCase.FetchResult
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<FetchResult>.loadUser(useCase: RequireUserUseCase) {
  if (!useCase.sessionManager.isAuthenticated()) {
    send(FetchResult.Failure(AccountState.AccountDeactivated))
    close()
    return
  }

  val localResult = useCase.userRepository.getCachedUser()
  if (localResult is Success) {
    send(FetchResult.Success(localResult.value))
    close()
    return
  }

  send(FetchResult.Loading)
  // Starting at attempt 0 with a maximum of 3 allows up to three remote fetches, with back-off
  // delays between them.
  when (val result = useCase.fetchUserFromRemoteWithAttempts(attempt = 0, maxAttempts = 3)) {
    is Failure -> {
      send(FetchResult.Failure(result.value))
      close()
    }
    is Success -> {
      send(FetchResult.Success(result.value))
      close()
    }
  }
}
