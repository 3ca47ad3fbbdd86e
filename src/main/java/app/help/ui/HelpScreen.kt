/*
 * Builds the help screen in Compose. It takes a ContactViewModel from Koin, collects its state
 * flow and renders a top bar plus a body chosen by the current state. Each user action goes to a
 * small handler object that wraps the view model, such as PopBackAction, RetryHandler or
 * AskQuestionHandler, so navigation and retry logic stay outside the composables. The loading,
 * error and option bodies share one full-size Box. The options list grows from two rows to four
 * when the support-request flag is on.
 */
package app.help.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lifecycle.compose.collectAsStateWithLifecycle as collectState
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar
import androidx.compose.material.Scaffold
import app.design.error.ErrorView
import app.chip.ClickableChip as ActionRow
import app.flags.FeatureFlags
import com.evraro.ft.R
import app.ui.loading.LoadingIndicator
import app.theme.Spacing as AppSpacing
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the error view. Tapping retry runs the given callback, which HelpScreen supplies as a
 * RetryHandler.
 */
@Composable
fun ErrorContent(contentPadding: PaddingValues, onRetryClicked: () -> Unit) {
    ErrorView(onRetry = onRetryClicked)
}

@Composable
fun BoxScope.LoadingContent() {
    // Declared on BoxScope so the indicator can be centred within the parent Box.
    LoadingIndicator(modifier = Modifier.align(Alignment.Center))
}

@Composable
fun HelpScreen() {
    val viewModel: ContactViewModel = koinViewModel()
    // The by delegate reads the collected value, so each new state recomposes the when below.
    val state by viewModel.stateFlow.collectState()
    Scaffold(topBar = {
        TitleTopBar(
            title = stringResource(id = R.string.settings_help_contactUs_row_title),
            onClickBack = PopBackAction(viewModel)
        )
    }, content = { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Any state besides the three handled here falls to else and leaves the Box empty.
            when (state) {
                ContactState.LoadingState -> LoadingContent()
                ContactState.ErrorState -> ErrorContent(contentPadding, RetryHandler(viewModel))
                // New handler objects are built on every recomposition, and each holds only the
                // view model.
                ContactState.SuccessState -> HelpOptions(
                    contentPadding,
                    AskQuestionHandler(viewModel),
                    ReportProblemFunction(viewModel),
                    MessagesClickFunction(viewModel),
                    FeedbackClickFunction(viewModel)
                )
                else -> {}
            }
        }
    })
}

@Composable
fun BoxScope.HelpOptions(
    contentPadding: PaddingValues,
    onAskQuestionClicked: () -> Unit,
    onReportProblemClicked: () -> Unit,
    onInboxClicked: () -> Unit,
    onShareFeedbackClicked: () -> Unit
) {
    val spacing = AppSpacing
    // Only the scaffold's top padding is applied. The sides use medium spacing and the bottom uses
    // large spacing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = spacing.medium,
                top = contentPadding.calculateTopPadding(),
                end = spacing.medium,
                bottom = spacing.large
            )
    ) {
        ActionRow(
            text = stringResource(id = R.string.help_askQuestion_button),
            iconRes = R.drawable.comment,
            endIconRes = R.drawable.chevron_right,
            onClick = onAskQuestionClicked
        )
        Spacer(modifier = Modifier.height(spacing.medium))
        ActionRow(
            text = stringResource(id = R.string.help_reportProblem_button),
            iconRes = R.drawable.bug_report,
            endIconRes = R.drawable.chevron_right,
            onClick = onReportProblemClicked
        )
        // Feedback and inbox entries are only shown when the flag is on
        if (FeatureFlags.createSupportRequestEnabled) {
            // Each flagged row brings its own leading spacer, so with the flag off no gap is left
            // after the report row.
            Spacer(modifier = Modifier.height(spacing.medium))
            ActionRow(
                text = stringResource(id = R.string.help_shareFeedback_button),
                iconRes = R.drawable.outline_border_color_24,
                endIconRes = R.drawable.chevron_right,
                onClick = onShareFeedbackClicked
            )
            Spacer(modifier = Modifier.height(spacing.medium))
            ActionRow(
                text = stringResource(id = R.string.help_Inbox_button),
                iconRes = R.drawable.ic_inbox,
                endIconRes = R.drawable.chevron_right,
                onClick = onInboxClicked
            )
        }
    }
}
