/*
 * Composes the camera screen from two slots given to CameraLayout: a preview area and a controls
 * area. The preview area shows an empty gray frame when camera initialization failed. Otherwise it
 * shows a 3:4 rounded sheet holding either the supplied camera view, when tracked, or a black
 * placeholder, with the zoom text drawn over it. The controls area gets an AnalyticsSink from
 * Koin, builds one SendOptionSelector and animates the screen orientation value, then hands them
 * to PressVolumeForAction and PictureActionsContent.
 */
package app.camera.picture

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.events.AnalyticsSink
import app.camera.PressVolumeForAction
import app.camera.state2.CameraPreviewViewState
import imageview.ImageCornerRadius as CameraCornerRadius
import app.friends.FriendsPostAvailability
import app.theme.AnimDurations
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import androidx.compose.material.Text
import app.viewer.ViewerEvent
import org.koin.androidx.compose.get

/**
 * isTracked decides whether the real camera view is shown and is also passed to the controls, so
 * both slots get the same value.
 */
@Composable
internal fun CameraScreen(
  cameraViewState: CameraPreviewViewState,
  friendsPostAvailable: FriendsPostAvailability,
  isTracked: Boolean,
  onCameraPermissionDenied: () -> Unit,
  onBackPressed: () -> Unit,
  onCameraAction: (ViewerEvent) -> Unit,
  cameraView: @Composable () -> Unit,
) {
  // onCameraAction is split here into three plain callbacks, each sending one fixed ViewerEvent,
  // so the controls never handle ViewerEvent themselves.
  CameraLayout(
    cameraView = {
      if (cameraViewState.cameraInitializationError) {
        SheetLayout()
      } else {
        SendOptionsSheet(
          cameraViewState = cameraViewState,
          isTracked = isTracked,
          cameraView = cameraView,
        )
      }
    },
    controlsView = {
      SheetContent(
        cameraViewState = cameraViewState,
        friendsPostAvailable = friendsPostAvailable,
        isTracked = isTracked,
        onCameraPermissionDenied = onCameraPermissionDenied,
        onBackPressed = onBackPressed,
        onLoaded = {
          onCameraAction(ViewerEvent.OnLoaded)
        },
        onPanned = {
          onCameraAction(ViewerEvent.OnPanned)
        },
        onDismissed = {
          onCameraAction(ViewerEvent.OnDismissed)
        },
      )
    }
  )
}

@Composable
internal fun SheetLayout(
  modifier: Modifier = Modifier,
) {
  // aspectRatio(0.75f) is width divided by height, so at a full width of 300 dp the frame is 400
  // dp tall; the content block is empty, leaving only the dark rounded background.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(0.75f)
      .clip(RoundedCornerShape(CameraCornerRadius))
      .background(LocalAppColors.current.grayScale.dark),
    contentAlignment = Alignment.Center,
  ) {}
}

// Black placeholder shown in place of the camera preview.
@Composable
internal fun SheetDivider() {
  Box(
    modifier = Modifier
      .aspectRatio(0.75f)
      .fillMaxWidth()
      .background(Color.Black)
      .clip(RoundedCornerShape(CameraCornerRadius)),
  )
}

// Round badge with a single centered line of text.
@Composable
internal fun SheetTitle(
  modifier: Modifier = Modifier,
  text: String,
) {
  // The badge is fixed at 42 dp and the text is one line without wrapping, so longer zoom text is
  // cut off rather than enlarging the circle.
  Box(
    modifier = modifier
      .size(42.dp)
      .clip(CircleShape)
      .background(LocalAppColors.current.surface),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = text,
      modifier = Modifier.padding(6.dp),
      color = LocalAppColors.current.onSurface,
      textAlign = TextAlign.Center,
      softWrap = false,
      maxLines = 1,
      style = AppTypography.label.bold.copy(lineHeight = 15.sp),
    )
  }
}

@Composable
internal fun SheetContent(
  cameraViewState: CameraPreviewViewState,
  friendsPostAvailable: FriendsPostAvailability,
  isTracked: Boolean,
  onCameraPermissionDenied: () -> Unit,
  onBackPressed: () -> Unit,
  onLoaded: () -> Unit,
  onPanned: () -> Unit,
  onDismissed: () -> Unit,
) {
  // One AnalyticsSink is resolved from Koin and shared by the selector and the picture controls.
  val analytics = get<AnalyticsSink>()

  val borderWidth = cameraViewState.screenOrientation
  // The orientation value is animated linearly over the short default duration, and the running
  // value, not the target, reaches PictureActionsContent as borderWidth.
  val borderAnimSpec = animateFloatAsState(
    targetValue = borderWidth,
    animationSpec = tween(durationMillis = AnimDurations.defaults.short, easing = LinearEasing),
  )

  // The same selector instance goes to both PressVolumeForAction and PictureActionsContent.
  val sendOptionSelector = SendOptionSelector(
    isTracked,
    analytics,
    onLoaded,
    onCameraPermissionDenied
  )
  PressVolumeForAction(
    Modifier.fillMaxSize(),
    sendOptionSelector,
    onBackPressed,
    cameraViewState.cameraInitialized,
  ) {
    PictureActionsContent(
      cameraViewState = cameraViewState,
      friendsPostAvailability = friendsPostAvailable,
      sendOptionSelector = sendOptionSelector,
      isTracked = isTracked,
      borderWidth = borderAnimSpec.value,
      onPanned = onPanned,
      onCameraPermissionDenied = onCameraPermissionDenied,
      onDismissed = onDismissed,
      analytics = analytics,
    )
  }
}

@Composable
internal fun SendOptionsSheet(
  cameraViewState: CameraPreviewViewState,
  isTracked: Boolean,
  cameraView: @Composable () -> Unit,
) {
  Box(
    modifier = Modifier.aspectRatio(0.75f).clip(RoundedCornerShape(CameraCornerRadius)),
  ) {
    // Untracked sessions get the black placeholder instead of the live camera view.
    when {
      isTracked -> cameraView()
      else -> SheetDivider()
    }
    // Declared after the preview so the Box draws it on top, centered at the bottom and lifted by
    // medium spacing.
    SheetTitle(
      modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = Spacing.medium),
      text = cameraViewState.zoom,
    )
  }
}
