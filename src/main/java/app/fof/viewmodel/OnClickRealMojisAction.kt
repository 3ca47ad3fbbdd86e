/*
 * Opens the reactions screen for a post, with DiscoveryFof as the source and RealMojis as the
 * destination.
 */
package app.fof.viewmodel

import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.ReactionsNavigation.ReactionsDestination
import app.navigation.routes.ReactionsNavigation.ReactionsSource

internal class OnClickRealMojisAction(
  private val viewModel: DiscoveryFofViewModel,
  private val postId: String,
) {
  internal suspend operator fun invoke() {
    // This suspends until the placeholder is fetched, so navigation always receives it.
    val placeholder = viewModel.fofInteractor.fetchPostPlaceholder(postId)
    viewModel.eventSender.navigateRoute(
      direction =
        ReactionsNavigation.reactionsDirection(
          postId = postId,
          from = ReactionsSource.DiscoveryFof,
          to = ReactionsDestination.RealMojis,
          placeHolder = placeholder,
        )
    )
  }
}
