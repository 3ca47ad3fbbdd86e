/*
 * Composable screen body that stacks a header, the label as a title and a two-slot scaffold on the
 * theme background. The first slot holds the camera content and the second the state-dependent
 * controls. It also starts the collection that turns shutter events into captures and runs it
 * while it stays in composition.
 */
package app.camera.dorvitia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.camera.zensadex4.ZensaDexScaffold
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import org.koin.compose.koinInject
import app.components.Header
import app.emoji.UploadState
import app.image2.ImageProcessor
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing
import camera.zensadex.TakeZensaDexViewModel

@Composable
internal fun ColumnScope.ZensaDexActionContent(
    label: String,
    state: UploadState,
    camera: StableImageCapture,
    viewModel: TakeZensaDexViewModel,
    isActive: Boolean,
    onPress: () -> Unit,
    imageProcessor: ImageProcessor
) {
    // The plain camera comes from Koin injection rather than a parameter. It is used only by the
    // capture collector below.
    val plainCamera: PlainImageCamera = koinInject()
    Column(
        modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header()
        Text(
            text = label,
            modifier = Modifier.padding(top = Spacing.medium, bottom = Spacing.large),
            style = AppTypography.title.large
        )
        ZensaDexScaffold(
            content1 = { ZensaDexCameraContent(state, camera, viewModel, isActive) },
            content2 = { ZensaDexStateContent(state, isActive, onPress, viewModel, label) }
        )
        // Keyed on Unit, this starts once on first composition and is cancelled when the
        // composable leaves. Later recompositions with new parameters do not restart it, so the
        // first camera, processor and view model stay in use.
        LaunchedEffect(Unit) {
            CollectZensaDexFlow(camera, imageProcessor, viewModel, plainCamera)
        }
    }
}
