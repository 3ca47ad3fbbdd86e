/*
 * Shows the user-name onboarding step, feeding a view model's lifecycle-aware view state and name
 * state into the content and routing user actions back to the view model.
 */
package app.onboarding.username

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.analytics.events.AnalyticsEvent
import org.koin.androidx.compose.koinViewModel
import onboarding.username2.UserNameContent
import onboarding.username3.UserNameViewModel

@Composable
fun UserNameScreen() {
    val viewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

    val viewModel: UserNameViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()

    // The empty handler consumes system back presses, so pressing back does nothing on this
    // screen.
    BackHandler { }

    UserNameContent(
        viewState = viewState.value,
        userName = viewModel.nameState.value,
        onUserAction = viewModel::onUserAction,
    )

    // Because the key is Unit, the screen-viewed event is tracked once when the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.store.track(AnalyticsEvent.UserNameScreenViewed)
    }
}
