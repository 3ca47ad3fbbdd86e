/*
 * Submits a chosen report reason and shows the outcome. It calls featureFlags with the post id,
 * reason, comment and a screen chosen from isFromDotMenu. A Failure goes to errorNotifier as an
 * error, and a Success shows a confirmation toast.
 */
package app.fof.viewmodel

import analytics4.ScreenName
import app.common.util.Failure
import app.common.util.Success
import app.error.ClientError
import app.moment.ReportPostReasonClicked
import com.evraro.ft.R

internal class ReportReasonClickedAction(
  private val viewModel: DiscoveryFofViewModel,
  private val report: ReportPostReasonClicked,
  private val isFromDotMenu: Boolean,
) {
  internal suspend operator fun invoke() {
    val screen = if (isFromDotMenu) ScreenName.TimelineFof else ScreenName.TimelineFofDotMenu

    // A null comment is sent as an empty string.
    when (val result = viewModel.featureFlags.invoke(report.postId, report.reason, report.comment.orEmpty(), screen)) {
      is Failure -> viewModel.errorNotifier.displayError(result.value as ClientError)
      is Success -> {
        val toastMessage = viewModel.stringResolver.get(R.string.timeline_report_evraro_confirmation)
        viewModel.errorNotifier.showToast(toastMessage)
      }
    }
  }
}
