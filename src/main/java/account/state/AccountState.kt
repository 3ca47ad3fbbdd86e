/*
 * Closed set of account states; only pending deletion carries data, a profile deletion date stored
 * as a Long.
 */
package account.state

sealed interface AccountState {
  object AccountActive : AccountState
  object AccountDeactivated : AccountState
  object AccountBlocked : AccountState

  object AccountUnknown : AccountState

  data class AccountPendingDeletion(val profileDeletionDate: Long) : AccountState
}
