package app.seltatro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import app.seltatro.SeltaTroGestureLambda.seltaTroGestures
import app.ui.model.ImageInput
import app.image.ImageLoader
import app.interaction.InteractionMode
import modifiers.applyIf
import imagestate.ThemeProvider
import app.design.image.ImageDimensions

/**
 * Used to show a secondary photo.
 *
 * It's possible to interact with the image by dragging it:
 *  - if the image is in [InteractionMode.AllInteractions], the drag events are forwarded to the events collector
 *  of [state], and the resulting offset and alpha of [state] are applied by [graphicsLayer].
 *  - the image is clickable only when it is in [InteractionMode.AllInteractions] and no reaction is being
 *  currently displayed.
 *
 * @param image The input image to determine the asset source and aspect ratio
 * @param state container used to hold relevant states and processors
 * @param isBlurred whether the image is shown blurred
 * @param imageProperties size information such as [ImageDimensions.height] and [ImageDimensions.gutter]
 */
@Composable
public fun SeltaTro(
    image: ImageInput,
    state: ThemeProvider,
    isBlurred: Boolean,
    fetchSize: Boolean,
    imageLoader: ImageLoader,
    imageProperties: ImageDimensions,
    fixedMaxImageSize: String? = null,
) {
    // Remembered without a key, so the collector taken from the first state is kept even if a
    // different state is passed later.
    val controller = remember { state.dorleVan().collector }
    val remoteImageState = state.interactionMode()

    // Recomputes only when the interaction mode value changes, which limits recomposition to mode
    // switches.
    val shouldShowFullSecondary = remember {
        derivedStateOf {
            remoteImageState.value == InteractionMode.AllInteractions
        }
    }

    // Also requires that no reaction or overlay is showing. It is passed as showLoading, so clicks
    // are ignored while either is displayed.
    val shouldProcessDragEvent = remember {
        derivedStateOf {
            remoteImageState.value == InteractionMode.AllInteractions &&
                !state.overlays().isShowingReaction.value &&
                !state.overlays().isShowingOverlay.value
        }
    }

    // Offset and alpha are read inside the layer block, so drag updates change the layer without
    // recomposing.
    val modifier = Modifier
        .graphicsLayer {
            translationX = state.transform().offset.value.x
            translationY = state.transform().offset.value.y
            alpha = state.transform().alpha.value
        }
        .applyIf(shouldShowFullSecondary.value) {
            // Keyed on imageProperties, so the gesture coroutine restarts when dimensions change.
            // Outside AllInteractions the pointer input is removed entirely.
            Modifier.pointerInput(imageProperties) {
                seltaTroGestures(controller)
            }
        }

    RemoteImage(
        image = image,
        isBlurred = isBlurred,
        fetchSize = fetchSize,
        imageProperties = imageProperties,
        fixedMaxImageSize = fixedMaxImageSize,
        imageLoader = imageLoader,
        showLoading = shouldProcessDragEvent.value,
        onClick = controller::onSecondaryClicked,
        modifier = modifier,
    )
}
