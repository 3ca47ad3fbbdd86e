/*
 * Lays out the camera picture controls as a vertical stack whose middle row of buttons is always
 * drawn, while the parts above and below depend on the preview state. Every visibility decision
 * reads CameraPreviewViewState: isShowingPreview gates the availability view, cameraInitialized
 * and isPreviewVisible go to the buttons, and isFirstEvraRo together with isPreviewVisible gates
 * the hint. No callback is invoked here; onPanned, sendOptionSelector and onDismissed are each
 * handed to one button. borderWidth serves only as the rotation angle, in degrees, applied to the
 * three buttons.
 */
package app.camera.picture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.analytics.events.AnalyticsSink
import app.camera.FlashCameraButton
import app.camera.RotateCameraButton
import app.camera.ShutterButton
import app.camera.state2.CameraPreviewViewState
import app.friends.FriendsPostAvailability
import app.theme.LocalDimensions
import app.theme.InterFontDefaults.typography as appTypography
import app.theme.Spacing as spacing

/**
 * Column content for the picture actions: an optional availability view, a row of three actions
 * (flash, shutter, switch camera), then an optional first-post hint.
 */
@Composable
internal fun PictureActionsContent(
    cameraViewState: CameraPreviewViewState,
    friendsPostAvailability: FriendsPostAvailability,
    sendOptionSelector: () -> Unit,
    isTracked: Boolean,
    borderWidth: Float,
    onPanned: () -> Unit,
    onCameraPermissionDenied: () -> Unit,
    onDismissed: () -> Unit,
    analytics: AnalyticsSink,
) {
    // fillMaxSize lets the column take the parent's whole area, and children stack in declaration
    // order, so the availability view sits above the buttons and the hint below them.
    Column(modifier = Modifier.fillMaxSize()) {
        // The availability view appears only while a preview is showing.
        if (cameraViewState.isShowingPreview) {
            // align(CenterHorizontally) comes from the Column scope and centers the view whenever
            // it measures narrower than the column.
            CameraFriendPostAvailableView(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.horizontal, vertical = spacing.vertical)
                    .align(Alignment.CenterHorizontally),
                friendsPostAvailability,
            )
        }
        // The row height is fixed to actionBarHeight from LocalDimensions. Its padding is
        // horizontal only.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalDimensions.current.actionBarHeight)
                .padding(horizontal = spacing.horizontal),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // All three actions turn with the screen orientation.
            FlashCameraButton(
                cameraViewState.isFlashEnabled,
                cameraViewState.cameraInitialized,
                cameraViewState.isPreviewVisible,
                Modifier.rotate(borderWidth),
                onPanned,
            )
            // The arguments here are in a different positional order than for the flash and rotate
            // buttons (modifier second, preview flag third), so check the signature before
            // reordering or adding arguments.
            ShutterButton(
                cameraViewState.cameraInitialized,
                Modifier.rotate(borderWidth),
                cameraViewState.isPreviewVisible,
                sendOptionSelector,
            )
            // This button gets onDismissed as its callback, plus the same two state flags the
            // flash button gets.
            RotateCameraButton(
                cameraViewState.cameraInitialized,
                cameraViewState.isPreviewVisible,
                Modifier.rotate(borderWidth),
                onDismissed,
            )
        }
        // Hint shown below the actions for the first post
        if (cameraViewState.isFirstEvraRo && cameraViewState.isPreviewVisible) {
            // Both conditions must hold, so on a first post with isPreviewVisible false no hint is
            // shown.
            Text(
                text = stringResource(com.evraro.ft.R.string.camera_firstEvraRo_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
                textAlign = TextAlign.Center,
                style = appTypography.body.medium,
            )
        }
    }
}
