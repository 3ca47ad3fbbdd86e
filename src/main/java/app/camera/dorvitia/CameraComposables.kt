/*
 * Builds the Compose camera screen. CameraScreen gets a view model and an image processor from
 * Koin, remembers one flash-on ImageCapture, and lays out a label, a round preview frame and
 * action buttons inside CameraScreenLayout. ZensaDexPreview picks what the frame shows from the
 * current TakeZensaDexState. CheckButton and RetryButton pass their clicks back to view-model
 * handlers. The Loading state is the one case that disables the buttons and hides the close
 * button, and Captured is the only state that offers retry and validate.
 */
package app.camera.dorvitia

import androidx.activity.compose.BackHandler
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import camera.state.CameraImageBitmap
import app.capture.StableImageCapture
import com.evraro.ft.R
import components.CameraIconButton
import components.CameraScreenLayout
import app.ui.loading.LoadingIndicator
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.camera.zensadex4.ZensaDexCamera
import app.image2.ImageProcessor
import state.TakeZensaDexState
import app.theme.Spacing as AppDimensions
import app.theme.LocalAppColors
import camera.zensadex.TakeZensaDexViewModel

@Composable
internal fun CloseButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(R.drawable.cross),
            contentDescription = null,
            tint = Color.LightGray,
        )
    }
}

@Composable
internal fun ZensaDexImage(zensaDex: CameraImageBitmap) {
    // The painter is built only once per composition, so a different zensaDex passed later keeps
    // showing the first bitmap.
    val painter = remember {
        // Converts the Android bitmap held by the captured image into a Compose ImageBitmap for
        // the painter.
        BitmapPainter(zensaDex.image.bitmap.asImageBitmap())
    }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
internal fun CameraScreen(zensaDex: String) {
    val viewModel: TakeZensaDexViewModel = koinViewModel()
    // The processor is used only when a captured picture is validated.
    val imageProcessor: ImageProcessor = get()
    // State is read as a plain value, while uiState is collected lifecycle-aware and is consumed
    // only inside the volume-down action.
    val state = viewModel.state.value
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // This one flag feeds the close buttons and both action buttons, so in Loading all of them are
    // hidden or disabled.
    val showCloseButton = state != TakeZensaDexState.Loading
    // Built once per composition so the camera preview keeps binding to the same ImageCapture
    // across recompositions, with flash forced on for every shot.
    val listState: StableImageCapture = remember {
        val b = ImageCapture.Builder()
            .setFlashMode(
                ImageCapture.FLASH_MODE_ON
            )
            .build()
        StableImageCapture(value = b)
    }
    // The lambda is remembered, but it reads uiState.value only when invoked. Each volume-down or
    // check press therefore passes the latest UI state, not the one from the first composition.
    val animate: () -> Unit = remember {
        { viewModel.onVolumeDown(uiState.value) }
    }

    // Routes the system back gesture to the same handler as the close buttons.
    BackHandler {
        viewModel.onClickBack()
    }

    // The hardware volume-down hook and the non-captured check button share animate, so both start
    // the same view-model call.
    CameraScreenLayout(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        onVolumeDown = animate,
        onClick = viewModel::onClickBack,
        enabled = showCloseButton,
        function = {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = zensaDex)
                ZensaDexPreview(
                    state = state,
                    listState = listState,
                    viewModel = viewModel,
                    showCloseButton = showCloseButton,
                )
                // After a capture the user chooses between retrying and validating. In any other
                // state a single check button runs the same onVolumeDown call as the hardware key.
                if (state is TakeZensaDexState.Captured) {
                    Row {
                        RetryButton(enabled = showCloseButton, onClick = viewModel::onClickRetry)
                        // Validation hands the injected image processor to the view model.
                        CheckButton(
                            enabled = showCloseButton,
                            onClick = { viewModel.onClickValidate(imageProcessor) },
                        )
                    }
                } else {
                    CheckButton(enabled = showCloseButton, onClick = animate)
                }
            }
        },
    )
}

// Round frame showing the camera preview, the taken picture or a loader, depending on the state.
@Composable
private fun ZensaDexPreview(
    state: TakeZensaDexState,
    listState: StableImageCapture,
    viewModel: TakeZensaDexViewModel,
    showCloseButton: Boolean,
) {
    // Clip comes before border, so the content is cut to a circle and the 2 dp ring is drawn on
    // that same circle.
    Box(
        modifier = Modifier
            .padding(AppDimensions.medium)
            .clip(CircleShape)
            .border(2.dp, LocalAppColors.current.secondary, CircleShape),
    ) {
        // Captured and Uploading both carry a picture and show it. Starting and Ready show the
        // live camera bound to the shared ImageCapture, with preview errors reported to
        // onPreviewError. Any other state leaves the frame empty.
        when (state) {
            is TakeZensaDexState.Captured -> ZensaDexImage(zensaDex = state.picture)
            is TakeZensaDexState.Uploading -> ZensaDexImage(zensaDex = state.picture)
            TakeZensaDexState.Loading -> LoadingIndicator()
            TakeZensaDexState.Starting, TakeZensaDexState.Ready ->
                ZensaDexCamera(listState, viewModel::onPreviewError)
            else -> Unit
        }
        // Drawn after the content so it sits over the top-end corner of the frame.
        if (showCloseButton) {
            CloseButton(
                onClick = viewModel::onClickBack,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

@Composable
internal fun CheckButton(enabled: Boolean, onClick: () -> Unit) {
    // rememberUpdatedState wraps onClick in a State that tracks the latest lambda across
    // recompositions. CornerSize(50) means 50 percent, so the 64 dp background is a circle.
    CameraIconButton(
        painter = rememberVectorPainter(Icons.Rounded.Check),
        modifier = Modifier
            .size(64.dp)
            .background(
                LocalAppColors.current.primary,
                MaterialTheme.shapes.small.copy(CornerSize(50)),
            ),
        enabled = enabled,
        onClick = rememberUpdatedState(onClick),
    )
}

@Composable
internal fun RetryButton(enabled: Boolean, onClick: () -> Unit) {
    // Same circular style as CheckButton but smaller, at 48 dp, on the secondary color with the
    // matching onSecondary tint.
    CameraIconButton(
        painter = rememberVectorPainter(Icons.Rounded.Refresh),
        modifier = Modifier
            .size(48.dp)
            .background(
                LocalAppColors.current.secondary,
                MaterialTheme.shapes.small.copy(CornerSize(50)),
            ),
        tint = LocalAppColors.current.onSecondary,
        enabled = enabled,
        onClick = rememberUpdatedState(onClick),
    )
}

@Preview
@Composable
private fun CameraScreenPreview() {
    // Renders the full screen with a fixed label, so the view model and processor still have to
    // resolve from Koin.
    CameraScreen(zensaDex = "\uD83D\uDE00")
}
