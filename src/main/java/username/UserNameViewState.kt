/*
 * Defaults: continue enabled, not loading, and no error message.
 */
package username

data class UserNameViewState(
  val isContinueEnabled: Boolean = true,
  val isLoading: Boolean = false,
  val errorMessage: String? = null
)
