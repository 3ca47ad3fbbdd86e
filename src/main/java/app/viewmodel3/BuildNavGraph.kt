package app.viewmodel3

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.deeplink2.DeepLinkNavigator
import camera.CameraResult

/**
 * The app's navigation graph. Leaving the onboarding, whether completed or skipped, goes back to
 * the main graph.
 */
@Composable
internal fun buildNavGraph(
    navController: NavHostController,
    deepLinkNavigator: DeepLinkNavigator,
    onNavigationChanged: () -> Unit,
    onPhotoTaken: (CameraResult) -> Unit,
    onCameraClosed: () -> Unit,
) {
    AppNavHost(
        navController = navController,
        navigationManager = deepLinkNavigator,
        onOnBoardingDone = onNavigationChanged,
        navigateBack = onNavigationChanged,
        onPhotoTaken = onPhotoTaken,
        onCameraCloseRequested = onCameraClosed,
    )
}
