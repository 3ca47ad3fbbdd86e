/*
 * Starts a post report in one of two ways, chosen by a remote config flag read on each call. With
 * the flag off, the friends repository builds a report option, and the result is queued on the
 * action dispatcher. Picking a reason in that option launches ReportReasonClickedAction, while
 * dismissing it does nothing. With the flag on, the action navigates to ReportPostRoute with a
 * screen name chosen from isFromDotMenu.
 */
package app.fof.viewmodel

import androidx.lifecycle.viewModelScope
import analytics4.ScreenName
import app.navigation.routes.ReportPostRoute
import app.moment.ReportPostReasonClicked
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class OnClickReportAction(
  private val viewModel: DiscoveryFofViewModel,
  private val postId: String,
  private val isFromDotMenu: Boolean,
) {
  internal suspend operator fun invoke() {
    val useRevampedReportForBooshSharedMoments =
      viewModel.remoteConfig.useRevampedReportForBooshSharedMoments().first().isEnabled
    if (!useRevampedReportForBooshSharedMoments) {
      val analyticsName =
        viewModel.friendsRepository.createReportOption(
          postId = postId,
          onReportDismiss = ReportNoOpCallback,
          onReportEvraRo = ReportFailureHandler(viewModel, isFromDotMenu),
        )
      viewModel.actionDispatcher.enqueue(analyticsName, true)
    } else {
      val screenName =
        if (isFromDotMenu) ScreenName.TimelineFof.analyticsName
        else ScreenName.TimelineFofDotMenu.analyticsName
      viewModel.eventSender.navigateRoute(
        direction = ReportPostRoute(postId, screenName)
      )
    }
  }

  private object ReportNoOpCallback : () -> Unit {
    override fun invoke() {}
  }

  private class ReportFailureHandler(
    private val viewModel: DiscoveryFofViewModel,
    private val isFromDotMenu: Boolean,
  ) : (ReportPostReasonClicked) -> Unit {
    /**
     * Each reason click starts its own coroutine in viewModelScope on the IO dispatcher. The
     * report call therefore runs off the main thread and is cancelled when the view model is
     * cleared.
     */
    override fun invoke(p1: ReportPostReasonClicked) {
      with(viewModel) {
        viewModelScope.launch(dispatchers.io()) { ReportReasonClickedAction(this@with, p1, isFromDotMenu).invoke() }
      }
    }
  }
}
