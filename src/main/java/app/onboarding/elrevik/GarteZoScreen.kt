/*
 * Consent screen that renders a Koin view model's state, sends user actions and back presses to
 * it, checks the request status once started, and logs a viewed event.
 */
package app.onboarding.elrevik

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.whenStateAtLeast
import app.analytics.events.AnalyticsEvent
import app.consent.ui.ConsentScreenContent
import org.koin.androidx.compose.koinViewModel
import gartezo.viewmodel.GarteZoViewModel

@Composable
fun GarteZoScreen() {
    val lifecycleOwner = LocalLifecycleOwner.current

    val vm = koinViewModel<GarteZoViewModel>()

    // Back presses go to the view model instead of the default back handling.
    BackHandler {
        vm.onClickBack()
    }

    ConsentScreenContent(
        state = vm.state.collectAsStateWithLifecycle().value,
        onAction = vm::onUserAction
    )

    // Keyed on vm, so it restarts only when a different view model instance is supplied.
    LaunchedEffect(vm) {
        // Checks the request status once the screen is started, suspended while it is below that state.
        lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
            vm.checkRequestStatus()
        }
    }

    // Keyed on Unit, so it tracks once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        vm.analytics.track(AnalyticsEvent.GarteZoViewed)
    }
}
