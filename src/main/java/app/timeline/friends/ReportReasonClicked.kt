/*
 * Submits a report for a post with the picked reason and comment, tagged with the friends timeline
 * dot-menu screen. A failure is shown through displayError, and a success as a confirmation toast.
 */
package app.timeline.friends

import app.moment.ReportPostReasonClicked
import analytics4.ScreenName
import com.evraro.ft.R

/**
 * Handles the click on the report reason item.
 */
internal suspend fun FriendsTimelineViewModel.reportReasonClicked(reportData: ReportPostReasonClicked) {
  container.reportPostUseCase(
    reportData.postId,
    reportData.reason,
    reportData.comment,
    ScreenName.TimelineFriendsDotMenu
  ).onFailure { error ->
    appConfig.displayError(error)
  }.onSuccess {
    appConfig.showToast(preferences.get(R.string.timeline_report_evraro_confirmation))
  }
}
