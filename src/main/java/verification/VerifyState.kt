/*
 * Closed set of states, several carrying a code, provider, error or throwable.
 */
package verification

import app.error.ClientError
import auth.signin.AuthProvider

sealed interface VerifyState {
  /**
   * A class, so its instances compare by identity, unlike the objects.
   */
  class Unused : VerifyState

  object Idle : VerifyState

  data class WrongCode(val code: String, val provider: AuthProvider) : VerifyState

  data class UnknownError(val genericError: ClientError) : VerifyState
  object BlockedUser : VerifyState

  data class WrongState(val error: Throwable) : VerifyState
}
