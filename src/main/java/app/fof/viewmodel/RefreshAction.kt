/*
 * Passes the current page state to the interactor's handleState and suspends until it returns.
 */
package app.fof.viewmodel

internal class RefreshAction(
  private val viewModel: DiscoveryFofViewModel
) {
  internal suspend operator fun invoke() {
    viewModel.fofInteractor.handleState(viewModel.pageState.value)
  }
}
