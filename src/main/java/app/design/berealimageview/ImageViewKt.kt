/*
 * Lays out a main photo with an optional second photo inside a box sized by the primary image's
 * aspect ratio. ImageView measures its own width, and ImageViewState takes dimensions from the
 * caller; both report those dimensions and the aspect ratio through the callback in state.colors.
 * Both read the photo priority from state.textStyles and pass it to ImageContent, which decides
 * which input fills each slot. rememberImageSize separately turns the screen width and an aspect
 * ratio into a pixel size.
 */
package app.design.berealimageview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.design.image.ImageDimensions
import app.interaction.ButtonPriority
import app.seltatro.SeltaTro
import app.ui.model.ImageInput
import app.image.ImageLoader
import imagesize.ImageSizeSpec
import modifier.withFixedSize
import imagestate.ThemeProvider
import ui.image.Image

/**
 * Draws the chosen photo with Image and, only when secondaryImage is set, the other photo with
 * SeltaTro. With both set, PRIMARY_PHOTO sends primary to Image and secondary to SeltaTro, and
 * SECONDARY_PHOTO swaps them. With no secondary, only primaryImage is drawn, whatever the
 * priority.
 */
@Composable
fun ImageContent(
    theme: ThemeProvider,
    primaryImage: ImageInput,
    secondaryImage: ImageInput?,
    showBorder: Boolean,
    isInteractive: Boolean,
    imageLoader: ImageLoader,
    dims: ImageDimensions,
    priority: ButtonPriority,
    title: String? = null,
    secondaryTitle: String? = null,
    isEnabled: () -> Boolean,
    isLoading: Boolean
) {
    // Photo
    val photo = when (priority) {
        ButtonPriority.SECONDARY_PHOTO -> secondaryImage ?: primaryImage // fall back to primary image
        ButtonPriority.PRIMARY_PHOTO -> primaryImage
    }
    Image(
        photo,
        theme,
        showBorder,
        isInteractive,
        imageLoader,
        dims,
        title,
        isLoading,
        isEnabled,
    )
    // Secondary photo
    if (secondaryImage != null) {
        // Always the input that photo did not take, so with both images set the two slots never
        // show the same input.
        val secondary = when (priority) {
            ButtonPriority.SECONDARY_PHOTO -> primaryImage
            ButtonPriority.PRIMARY_PHOTO -> secondaryImage
        }
        SeltaTro(
            secondary,
            theme,
            showBorder,
            isInteractive,
            imageLoader,
            dims,
            secondaryTitle,
        )
    }
}

/**
 * Takes its dimensions from the caller instead of measuring, and reports them whenever they or the
 * primary aspect ratio change.
 */
@Composable
fun ImageViewState(
    modifier: Modifier = Modifier,
    state: ThemeProvider,
    primaryImage: ImageInput,
    secondaryImage: ImageInput?,
    showBorder: Boolean = false,
    isInteractive: Boolean = true,
    imageLoader: ImageLoader,
    imageProperties: ImageDimensions,
    isLoading: Boolean = true,
    isEnabled: () -> Boolean = { false },
) {
    // Unkeyed remember keeps the callback from the first composition, even if a different state
    // object is passed later.
    val onValueChanged = remember { state.colors }
    val priority = state.textStyles
    LaunchedEffect(
        key1 = imageProperties,
        key2 = primaryImage.aspectRatio,
    ) {
        // Keyed on imageProperties and the aspect ratio, so a change to either re-runs this.
        onValueChanged(imageProperties, primaryImage.aspectRatio)
    }
    Box(
        modifier = modifier.withFixedSize(primaryImage.aspectRatio, false)
    ) {
        ImageContent(
            state,
            primaryImage,
            secondaryImage,
            showBorder,
            isInteractive,
            imageLoader,
            imageProperties,
            priority.value,
            isEnabled = isEnabled,
            isLoading = isLoading,
        )
    }
}

/**
 * Measures its own width, feeds it to ImageContent and reports it to state and to
 * onDimensionsChanged.
 */
@Composable
fun ImageView(
    modifier: Modifier = Modifier,
    state: ThemeProvider,
    primaryImage: ImageInput,
    secondaryImage: ImageInput?,
    showBorder: Boolean = false,
    isInteractive: Boolean = true,
    imageLoader: ImageLoader,
    title: String? = null,
    secondaryTitle: String? = null,
    isLoading: Boolean = true,
    isEnabled: () -> Boolean = { false },
    onDimensionsChanged: ((ImageDimensions) -> Unit)? = null
) {
    // Captured per state instance. Later changes to state.colors on the same instance are not
    // picked up.
    val onValueChanged = remember(state) { state.colors }
    // Holds the last measured dimensions, starting at a width of 0 before any measurement.
    val rememberProperties: MutableState<ImageDimensions> = remember {
        mutableStateOf(ImageDimensions(0f))
    }
    val priority = state.textStyles
    // Re-runs when the stored dimensions change, or when a new state instance brings a different
    // callback.
    LaunchedEffect(
        key1 = rememberProperties.value,
        key2 = onValueChanged,
    ) {
        // Pass the measured image properties to the state and to the observer, if any
        onValueChanged(rememberProperties.value, primaryImage.aspectRatio)
        // The observer gets the same dimensions as the state callback, and a null observer is
        // skipped.
        onDimensionsChanged?.invoke(rememberProperties.value)
    }
    BoxWithConstraints(modifier = modifier.withFixedSize(primaryImage.aspectRatio, false)) {
        // Only the width is stored, as the dp value of maxWidth. Writing it here is what changes
        // the effect key above, so each new measurement reaches the callbacks.
        rememberProperties.value = ImageDimensions(maxWidth = maxWidth.value)
        ImageContent(
            state,
            primaryImage,
            secondaryImage,
            showBorder,
            isInteractive,
            imageLoader,
            rememberProperties.value,
            priority.value,
            title,
            secondaryTitle,
            isEnabled,
            isLoading,
        )
    }
}

val DefaultSize = 18f

@Composable
fun rememberImageSize(aspectRatio: Float): ImageSizeSpec.ImageSize {
    val density = LocalDensity.current

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Recomputed when density, screen width or aspect ratio changes. For example, 360 dp at density 3 gives
    // 1080 px wide, and an aspect ratio of 0.75 gives 1440 px high.
    return remember(density, screenWidthDp, aspectRatio) {
        with(density) {
            // Uses the full screen width, not the width of the parent. An aspect ratio of 0 gives
            // an infinite height under float division.
            val imageSizePx = screenWidthDp.dp.toPx()

            ImageSizeSpec.ImageSize(
                width = imageSizePx,
                height = imageSizePx / aspectRatio,
            )
        }
    }
}
