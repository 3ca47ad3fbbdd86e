/*
 * Registers three report destinations on a navigation graph builder: two reason pages and the
 * comment screen. Each content object is created once per graph build and invoked with its
 * destination's animated scope and back stack entry.
 */
package app.report.post

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import app.report.model.ReportReason
import com.google.accompanist.navigation.animation.composable

class ReportNavGraph(
  private val reasonsState: State<List<List<ReportReason>>>,
  private val viewModel: ReportPostViewModel,
  private val reportState: State<ReportPostState>
) : (NavGraphBuilder) -> Unit {

  @OptIn(ExperimentalAnimationApi::class)
  override fun invoke(build: NavGraphBuilder) {

    val route = "SELECTING_POST_REASON_PAGE_ONE"
    val content = ReasonListContent(reasonsState, viewModel)
    build.composable(route = route) { content(this, it) }


    // Page two content indexes reasonsState.value[1], so the reasons state must hold at least two
    // sublists.
    val route2 = "SELECTING_POST_REASON_PAGE_TWO"
    val content2 = ReasonPageTwoContent(reasonsState, viewModel)
    build.composable(route = route2) { content2(this, it) }

    val route3 = "ADDING_COMMENTS"
    val content3 = AddingCommentsContent(reportState, viewModel)
    build.composable(route = route3) { content3(this, it) }
  }
}
