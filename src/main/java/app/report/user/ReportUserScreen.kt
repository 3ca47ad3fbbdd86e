/*
 * Hosts the report-user flow as a scaffold with a titled top bar and an animated navigation host
 * whose graph comes from ReportUserNavGraph. The view model's state and username flows are
 * collected as Compose state and passed into the graph. Its event flow drives navigation: Back
 * pops the inner stack or, when that fails, the outer navigator, while ShowError and Finish
 * navigate to fixed routes. Both the system back button and the top bar's back click call submit
 * rather than navigating directly.
 */
package app.report.user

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
import com.evraro.ft.R
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import app.deeplink2.DeepLinkNavigator
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
import app.design.bottombar.TransparentTitleTopBar

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ReportUserScreen() {
    val viewModel: ReportUserViewModel = koinViewModel()
    val navigator: DeepLinkNavigator = get()
    val navController = rememberAnimatedNavController()
    val uiState = viewModel.state.collectAsState()
    val username = viewModel.username.collectAsState()

    // Keyed on the view model, so collection starts once and restarts only if a different instance
    // arrives. It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                ReportUserViewModel.NavigationEvent.Back -> {
                    // popBackStack returns false when the inner host has nothing left to pop, for
                    // example on the start route. In that case the outer navigator pops the whole
                    // screen instead.
                    if (!navController.popBackStack()) {
                        navigator.pop()
                    }
                }

                ReportUserViewModel.NavigationEvent.ShowError -> {
                    navController.navigate("SELECTING_USER_BLOCK_OR_REPORT")
                }

                ReportUserViewModel.NavigationEvent.Finish -> {
                    navController.navigate("ADDING_COMMENTS")
                }
            }
        }
    }

    // Back presses are intercepted and routed through submit, so the view model decides which
    // navigation event to emit.
    BackHandler {
        viewModel.submit()
    }

    Scaffold(
        topBar = {
            Column(modifier = Modifier.padding(bottom = spacing.extraLarge)) {
                TransparentTitleTopBar(
                    title = stringResource(R.string.profile_report_username, username.value),
                    onClickBack = ReportSubmitAction(viewModel)
                )
                Text(
                    text = stringResource(R.string.report_your_report_is_confidential),
                    modifier = Modifier.padding(start = spacing.large),
                    color = LocalAppColors.current.palette.muted,
                    style = typography.body.regular
                )
            }
        }
    ) { contentPadding ->
        AnimatedNavHost(
            navController = navController,
            startDestination = "SELECTING_USER_REASON",
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = spacing.large),
            enterTransition = NavEnterTransitionLambda,
            exitTransition = NavExitLambda,
            popEnterTransition = NavPopEnterLambda,
            popExitTransition = NavPopExitLambda,
            builder = ReportUserNavGraph(viewModel, username, uiState)
        )
    }
}
