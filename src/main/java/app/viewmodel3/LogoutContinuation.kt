/*
 * Suspending call that runs the user services' logout use case.
 */
package app.viewmodel3

class LogoutContinuation(
  private val viewModel: AppViewModel,
) {
  suspend operator fun invoke() {
    viewModel.userServices.logoutUseCase()
  }
}
