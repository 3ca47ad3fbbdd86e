/*
 * Hosts the screen: it gets its view model from Koin and sends system back presses and the
 * content's back action to the same handler. It feeds the lifecycle-collected verification state
 * and the email into the content and records a screen-view analytics event.
 */
package elrevik

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.events.AnalyticsEvent
import belnorio.ElreVikViewModel
import org.koin.androidx.compose.koinViewModel
import elrevik.ui.ElreVikContent

@Composable
fun ElreVikScreen() {
    // Resolved through the current owner's store (the navigation entry), so one instance lasts
    // across recompositions.
    val viewModel: ElreVikViewModel = koinViewModel()

    BackHandler {
        viewModel.onClickBack()
    }
    ElreVikContent(
        viewModel.verificationState.collectAsStateWithLifecycle().value,
        viewModel.email.value,
        viewModel::onUserAction,
        viewModel::onClickBack,
    )
    // The constant Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.appInfo.track(AnalyticsEvent.ScreenViewed)
    }
}
