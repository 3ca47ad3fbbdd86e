/*
 * Reacts to a detected screenshot by filtering the visible posts against the current timeline
 * state. It then reports a screenshot for each match and emits Dismiss.
 */
package app.timeline.friends

import analytics4.ScreenName
import app.post2.VisiblePostPercents

/**
 * Handles the case when the screenshot detected.
 */
internal suspend fun FriendsTimelineViewModel.screenshotWithPosts(
  bereals: List<VisiblePostPercents>
) {
  val screenshotPosts = dependencies.timelineUseCase.filterScreenshotPosts(
    bereals,
    timelineState.value
  )
  // With no matches, nothing is reported and no Dismiss event is emitted.
  if (screenshotPosts.isEmpty()) return

  screenshotPosts.forEach {
    dependencies.timelineUseCase.onScreenshotTaken(
      it.post.id,
      it.user.id,
      ScreenName.TimelineFriends
    )
  }
  events.emit(FriendsTimelineViewModel.FriendsAction.Dismiss)
}
