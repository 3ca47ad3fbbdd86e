package app.requireuser

import account.state.AccountState
import app.auth.repository.AuthRepository
import app.auth.result.DeletionState
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import evraro.app.entities.User
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Use case that ensures a [User] is available and reports the state of the user loading
 * operation as a [FetchResult].
 *
 * [FetchResult] represents three states:
 * - [FetchResult.Success]: Indicates that the user was successfully loaded.
 * - [FetchResult.Loading]: Indicates that the user is being fetched from the remote data source.
 * - [FetchResult.Failure]: Indicates that the user loading operation failed, and contains the
 *   [AccountState] that caused the failure.
 *
 * It uses the [MyUserRepository] to fetch the user and the [AuthRepository] to check if the user
 * is authenticated.
 *
 * The [fetchUserFromRemoteWithAttempts] function is responsible for fetching the user from the
 * remote data source, retrying until the given number of attempts is used up.
 */
class RequireUserUseCase(
  val userRepository: MyUserRepository,
  val sessionManager: AuthRepository,
) {
  sealed interface FetchResult {
    data class Success(val user: User) : FetchResult

    object Loading : FetchResult

    data class Failure(val cause: AccountState) : FetchResult
  }

  /** Emits the states of one load of the user, ending with its Success or Failure. */
  fun loadUser(): Flow<FetchResult> = channelFlow { loadUser(this@RequireUserUseCase) }

  /**
   * attempt counts from zero. With maxAttempts 3, up to three fetches run, and retryable failures
   * wait 1s, 2s and 4s (7s in all) before returning AccountActive.
   */
  suspend fun fetchUserFromRemoteWithAttempts(
    attempt: Int,
    maxAttempts: Int,
  ): Result<AccountState, User> {
    // If maxAttempts is zero or less, no fetch is made.
    if (attempt >= maxAttempts) return Failure(AccountState.AccountActive)
    // Only GenericFailure and Idle are retried. Any other deletion state ends the attempts at once
    // with its matching AccountState.
    return when (val result = userRepository.fetchMyProfile()) {
      is Failure -> when (val value = result.value) {
        is DeletionState.PendingDeletion -> Failure(AccountState.AccountPendingDeletion(value.profileDeletionDate))
        DeletionState.Cancelled -> Failure(AccountState.AccountUnknown)
        is DeletionState.Loading -> Failure(AccountState.AccountBlocked)
        is DeletionState.GenericFailure, is DeletionState.Idle -> {
          // Exponential back-off before the next attempt: 1s, 2s, 4s, ...
          delay(2.0.pow(attempt).toDuration(DurationUnit.SECONDS))
          fetchUserFromRemoteWithAttempts(attempt + 1, maxAttempts)
        }
      }
      is Success -> result
    }
  }
}
