/*
 * Builds the three report screens: the reason list, the block-or-report choice and the comments
 * screen, all wired to the shared view model. Choices are handed to view model methods on the IO
 * dispatcher. Sending first moves the state to SendingReport, so the comments screen shows
 * loading.
 */
package app.report.user

import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.report.ui.ReasonList
import app.report.ui.ReportComments
import androidx.navigation.compose.composable
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Every route string passed to composable here is a ReportUserState name; the screen chooses among them
 * from the current state.
 */
internal class ReportUserNavGraph(
    private val viewModel: ReportUserViewModel,
    private val comments: State<String>,
    private val state: State<ReportUserState>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("SELECTING_USER_REASON") {
            // Collected inside the destination, so the list recomposes when the reasons flow
            // emits.
            val reasons = viewModel.reasons.collectAsStateWithLifecycle()
            ReasonList(
                reasons = reasons.value.map { stringResource(it.name) }.toImmutableList(),
                onReasonClick = ReasonClickHandler(reasons, viewModel)
            )
        }

        builder.composable("SELECTING_USER_BLOCK_OR_REPORT") {
            ReportUserOptions(userName = comments.value) { block ->
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                    viewModel.onReportSelected(block)
                }
            }
        }

        builder.composable("ADDING_COMMENTS") {
            ReportComments(
                isLoading = state.value is ReportUserState.SendingReport,
                canSend = state.value is ReportUserState.AddingComments,
                onSendClick = { commentsText ->
                    val currentState = viewModel.state.value

                    if (currentState is ReportUserState.AddingComments) {
                        // Setting SendingReport before launching turns canSend off, so a second
                        // click finds a state that is not AddingComments and sends nothing.
                        viewModel.mutableState.value = ReportUserState.SendingReport(
                            reason = currentState.reason,
                            comments = commentsText,
                            block = currentState.block
                        )

                        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                            // Receives the AddingComments snapshot captured before the state
                            // change, not the new SendingReport value.
                            viewModel.onCommentsAddedCoroutine(currentState, commentsText)
                        }
                    }
                }
            )
        }
    }
}
