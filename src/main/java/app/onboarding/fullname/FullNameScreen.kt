/*
 * Connects FullNameContent to a Koin-provided FullNameViewModel, passing its state and handlers,
 * routing system back to it and logging a screen view.
 */
package app.onboarding.fullname

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics.events.AnalyticsEvent
import app.onboarding.fullname2.FullNameViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding.fullname.FullNameContent
import org.koin.androidx.compose.koinViewModel

@Composable
public fun FullNameScreen() {
    val viewModel = koinViewModel<FullNameViewModel>()
    val viewState = viewModel.state.collectAsStateWithLifecycle()
    FullNameContent(
        viewState = viewState.value,
        inputViewState = viewModel.stateHolder.value,
        onContinue = viewModel::onContinue,
        onNewFullName = viewModel::onNewFullName
    )
    // System back goes to the view model instead of the default handling.
    BackHandler {
        viewModel.onBackPressed()
    }
    // Runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.analytics.track(AnalyticsEvent.FullNameScreenViewed)
    }
}
