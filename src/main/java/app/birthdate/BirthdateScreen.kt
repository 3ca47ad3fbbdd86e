/*
 * Shows the birthdate screen. It gets its view model from Koin, scoped to the current store owner,
 * and renders its state only while the lifecycle is active. It logs one screen-view event, and
 * routes both the continue action and the system back press to onContinue.
 */
package app.birthdate

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.analytics.events.AnalyticsEvent
import birthdate.ui.BirthdateContent
import app.birthdate3.BirthdateViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun BirthdateScreen() {

    // Throws IllegalStateException when no owner is present in the composition.
    val viewModel: BirthdateViewModel = koinViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    )
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current

    BirthdateContent(
        state, viewModel.ageLimitState.value, viewModel::onUserAction, {
            // The controller can be null, so the safe call skips hiding without failing.
            keyboardController?.hide()
            viewModel.onContinue()
        })

    // The constant Unit key runs tracking once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.analytics.track(AnalyticsEvent.BirthdateScreenViewed)

    }
    // Unlike the continue callback, back does not hide the keyboard first.
    BackHandler {
        viewModel.onContinue()
    }

}
