package app.viewmodel3

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.deeplink2.DeepLinkCollector
import app.deeplink2.DeepLinkNavigator
import deeplinks.HandleDeeplinksViewModel
import kotlinx.coroutines.flow.onSubscription
import org.koin.androidx.compose.koinViewModel
import app.inappmessaging.showInAppMessage
import app.garnevel.InAppNotificationHost
import app.navtracking.rememberTrackedNavController
import update.showUpdateState
import evraro.app.music.MusicPlayerSetup
import evraro.app.polling.MomentPolling

@Composable
internal fun NavHostContent(
    viewModel: AppViewModel,
    deepLinkNavigator: DeepLinkNavigator
) {
    val navController = rememberTrackedNavController()

    // report the route of the current back stack entry on every recomposition
    val currentEntry by navController.currentBackStackEntryAsState()
    // With no back stack entry yet, an empty route is reported instead of null.
    val currentRoute = currentEntry?.destination?.route.orEmpty()
    viewModel.onRouteChanged(currentRoute)

    // Keyed on viewModel only, so collection starts once and restarts only when the view model
    // changes, not on each recomposition. The activity's links wait for this collection to start;
    // a launch link the graph already opened as its deep link is not opened twice.
    val deeplinks = koinViewModel<HandleDeeplinksViewModel>()
    LaunchedEffect(viewModel) {
        deepLinkNavigator.getEvents().onSubscription {
            deeplinks.graphCollecting.complete(navController.currentBackStackEntry?.arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT))
        }.collect(DeepLinkCollector<Unit>(navController))
    }

    // build nav graph
    buildNavGraph(
        navController = navController,
        deepLinkNavigator = deepLinkNavigator,
        onNavigationChanged = { viewModel.navigateBack() },
        onPhotoTaken = { viewModel.onPhoto(it) },
        onCameraClosed = { viewModel.onCameraClose() }
    )

    // handle bottom sheet result
    val bottomSheetResultHandler = remember(deepLinkNavigator) {
        // Keyed on the navigator, so the same handler instance survives recompositions.
        BottomSheetResultHandler(deepLinkNavigator)
    }
    InAppNotificationHost(onNotificationClicked = bottomSheetResultHandler)

    // render bottom sheet
    showInAppMessage(message = viewModel.uiState.collectAsStateWithLifecycle().value)

    // render update/maintenance dialogs
    showUpdateState(viewModel.updateRequired.collectAsStateWithLifecycle().value)

    MomentPolling()

    MusicPlayerSetup()
}
