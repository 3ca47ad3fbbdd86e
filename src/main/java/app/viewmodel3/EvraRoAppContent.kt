package app.viewmodel3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.deeplink2.DeepLinkNavigator
import app.haptic.HapticSetup.setupHaptics
import app.permissions.PermissionRequester
import dialogs.renderDialogs
import el.GenericFeedbackDisplayer
import evraro.app.design.lifecycle.BindWithLifecycle

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EvraRoAppContent(viewModel: AppViewModel, deepLinkNavigator: DeepLinkNavigator) {
    // Test tags in this subtree become resource ids for UI automation; children keep separate
    // semantics.
    Box(modifier = Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }) {
        // Box stacks children in call order, so the feedback container draws above anything these
        // two emit. An unauthorized error shown there logs the user out.
        PermissionRequester()
        renderDialogs()

        GenericFeedbackDisplayer(logout = { viewModel.onLogout() }) {
            NavHostContent(
                viewModel = viewModel,
                deepLinkNavigator = deepLinkNavigator
            )
        }
    }

    // Uses the lifecycle owner of this composition.
    val lifecycleOwner = LocalLifecycleOwner.current
    LifecycleStartedCollector(lifecycleOwner, viewModel)
    // Tracking events are sent while the app is in the foreground.
    BindWithLifecycle(onForeground = AppInForegroundFunction(viewModel), onBackground = AppInBackgroundFunction(viewModel))

    setupHaptics()
}
