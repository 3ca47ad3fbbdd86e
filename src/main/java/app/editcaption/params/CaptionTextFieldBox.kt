/*
 * Stacks the post's two images and the post cell content in a box aligned to the top start. Only
 * the images fade with the given alpha state, and the cell content stays centered over them.
 */
package app.editcaption.params

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.image.ImageLoaders
import app.ui.model.ImageInput
import postcell.PostCellContent
import app.design.berealimageview.ImageView
import imagestate.ThemeProvider

@Composable
fun CaptionTextFieldBox(
    state: EditCaptionViewState,
    colors: ImageLoaders,
    textStyle: ThemeProvider,
    alpha: State<Float>,
) = Box(contentAlignment = Alignment.TopStart) {
    // Reading alpha.value here makes this composable follow the state, so each change redraws the
    // images. The placeholders are the local file paths the view model remembered.
    ImageView(
        modifier = Modifier.alpha(alpha.value),
        textStyle = textStyle,
        front = ImageInput.PostImageInput(state.primaryImage),
        back = ImageInput.PostImageInput(state.secondaryImage),
        scale = colors.loader(),
        primaryPlaceholder = state.primaryImagePlaceholder,
        secondaryPlaceholder = state.secondaryImagePlaceholder,
    )

    // Drawn after the images, so it sits on top of them.
    PostCellContent(state.state, Modifier.align(Alignment.Center))
}
