package app.fof.viewmodel

import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.ReactionsNavigation.ReactionsDestination
import app.navigation.routes.ReactionsNavigation.ReactionsSource

internal class OnClickRealMojisAction(
  private val viewModel: DiscoveryFofViewModel,
  private val postId: String,
) {
  internal suspend operator fun invoke() {
    // The placeholder is fetched first, so navigation waits on this suspending call and always
    // receives the placeholder for the same postId.
    val placeholder = viewModel.fofInteractor.fetchPostPlaceholder(postId)
    viewModel.eventSender.navigateDirection(
      direction =
        ReactionsNavigation.reactionsDirection(
          postId = postId,
          source = ReactionsSource.DiscoveryFof,
          destination = ReactionsDestination.RealMojis,
          placeholder = placeholder,
        )
    )
  }
}
