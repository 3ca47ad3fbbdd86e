/*
 * Hosts the report flow in a nested animated nav graph under a fixed title and description. The
 * view model drives navigation through one-off events collected here, and ReportNavGraph builds
 * the pages from the reasons and state handed to it. Every back press, whether from the system or
 * the top bar, goes to viewModel.onBack. A NavigateBack event then pops the inner graph, or leaves
 * through the app router when no earlier inner page exists.
 */
package app.report.post

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.design.bottombar.TransparentTitleTopBar
import app.theme.InterFontDefaults.typography
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import org.koin.androidx.compose.koinViewModel

/**
 * Reports a post: reason (two pages), then comments. The route arguments itemId and
 * fromAnalyticsViewValue reach the view model through its SavedStateHandle.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ReportPostScreen(viewModel: ReportPostViewModel = koinViewModel()) {
    // Remembered, so the inner back stack survives recomposition.
    val navController = rememberAnimatedNavController()
    // Both flows are collected as State, so the graph's pages read the latest values when they
    // recompose.
    val reasons = viewModel.reasons.collectAsState()
    val state = viewModel.state.collectAsState()

    // Keyed on viewModel, so collection starts once and restarts only for a different view model.
    // It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                // Leaves the screen when back is pressed on the first page.
                ReportPostViewModel.ReportPostEvent.NavigateBack ->
                    if (navController.previousBackStackEntry == null) viewModel.router.pop() else navController.popBackStack()
                // These route strings must match the destinations ReportNavGraph registers, or
                // navigate throws.
                ReportPostViewModel.ReportPostEvent.NavigateToComments -> navController.navigate("ADDING_COMMENTS")
                ReportPostViewModel.ReportPostEvent.NavigateToMoreReasons ->
                    navController.navigate("SELECTING_POST_REASON_PAGE_TWO")
            }
        }
    }

    // System back reaches the same onBack as the top bar's arrow, rather than popping the inner
    // graph directly.
    BackHandler { viewModel.onBack() }

    Scaffold(
        topBar = {
            Column(modifier = Modifier.padding(bottom = Spacing.extraLarge)) {
                TransparentTitleTopBar(
                    title = stringResource(R.string.timeline_report_this_evraro),
                    onClickBack = viewModel::onBack
                )
                Text(
                    text = stringResource(R.string.timeline_report_evraro_description),
                    modifier = Modifier.padding(start = Spacing.large),
                    color = LocalAppColors.current.palette.muted,
                    style = typography.body.regular
                )
            }
        }
    ) { contentPadding ->
        AnimatedNavHost(
            navController = navController,
            startDestination = "SELECTING_POST_REASON_PAGE_ONE",
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = Spacing.large),
            builder = ReportNavGraph(reasons, viewModel, state)
        )
    }
}
