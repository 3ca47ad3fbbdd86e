/*
 * Suspends while the interactor unhides the user for the given postId.
 */
package app.fof.viewmodel

internal class DismissUndoAction(
  private val viewModel: DiscoveryFofViewModel,
  private val postId: String,
) {
  internal suspend operator fun invoke() {
    viewModel.fofInteractor.unhideUserFromFof(postId)
  }
}
