package app.timeline.friends

import analytics4.ScreenName
import app.post2.VisiblePostPercents

/**
 * Handles the case when the screenshot detected.
 */
internal suspend fun FriendsTimelineViewModel.screenshotWithBereals(
  bereals: List<VisiblePostPercents>
) {
  val screenshotPosts = container.friendsTimelinePostUseCase.filterScreenshotPosts(
    bereals,
    actionsState.value
  )
  // When no visible post qualifies, nothing is reported and no Dismiss is emitted.
  if (screenshotPosts.isEmpty()) return

  screenshotPosts.forEach {
    container.friendsTimelinePostUseCase.onScreenshotTaken(
      it.post.posts,
      it.user.biography,
      ScreenName.TimelineFriends
    )
  }
  // Dismiss is emitted once, after every qualifying post has been reported.
  events.emit(FriendsTimelineViewModel.FriendsAction.Dismiss)
}
