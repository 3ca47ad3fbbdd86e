/*
 * Composable that crossfades between image inputs, drawing each one through ImageContent inside a
 * Box2 with the theme's shapes and the remembered primary colors.
 */
package ui.image

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import common.Box2
import app.design.image.ImageDimensions
import app.image.ImageLoader
import app.ui.model.ImageInput
import app.primary.PrimaryEventsCollector
import imagestate.ThemeProvider

@Composable
fun Image(
    image: ImageInput,
    state: ThemeProvider,
    isZoomable: Boolean,
    isEnabled: Boolean,
    imageLoader: ImageLoader,
    imageProperties: ImageDimensions,
    imageUrl: String? = null,
    showLoadingState: Boolean,
    withPrimaryBorder: () -> Boolean
) {
    // Remembered without keys, so the value read on first composition stays even if state later
    // supplies different colors.
    val primaryEvents: PrimaryEventsCollector = remember { state.colors.primary }
    val shapes = state.shapes

    Crossfade(image) { current ->
        Box2(200L, 120L) {
            ImageContent(
                primaryEvents,
                imageProperties,
                shapes,
                isZoomable,
                current,
                isEnabled,
                imageLoader,
                imageUrl,
                showLoadingState
            )
        }
    }
}
