/*
 * Takes a post id and navigates to MyPostScreenshottersRoute for it; nothing else is read or
 * changed.
 */
package app.timeline.friends

import app.navigation.routes.MyPostScreenshottersRoute

class ScreenshotIndicatorHandler(private val viewModel: FriendsTimelineViewModel) : (String) -> Unit {

  override fun invoke(postId: String) {
    viewModel.navigator.navigateRoute(MyPostScreenshottersRoute(postId))
  }
}
