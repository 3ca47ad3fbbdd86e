package app.inappmessaging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.ui.button.DismissButton
import design.AnimatedImage
import app.design.image.GradientBrushes
import image.Image
import app.image.ImageLoader
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing

@Composable
fun InAppMessageContent(
    image: Image,
    label: String?,
    onDismiss: (() -> Unit)?,
    imageLoader: ImageLoader
) {
    // Box stacks children in order, so the label and dismiss button draw over the image.
    Box(modifier = Modifier.fillMaxWidth()) {
        InAppMessageImage(image, imageLoader)
        // No label is drawn when label is null.
        label?.let {
            InAppMessageLabel(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = Spacing.m, end = Spacing.m, bottom = Spacing.s),
                text = it
            )
        }
        // No dismiss button is shown when onDismiss is null.
        onDismiss?.let {
            DismissButton(
                onDismiss = it,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(Spacing.m)
            )
        }
    }
}

@Composable
fun InAppMessageImage(image: Image, imageLoader: ImageLoader) {
    val surfaceColor = ColorsHolder.localColors.current.surface
    // Fades from transparent into the surface colour over the bottom of the image
    val gradientBackgroundBrush = remember { GradientBrushes.createBrush(surfaceColor.copy(alpha = 0f), surfaceColor) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // FillWidth scales the image to the full width and derives its height from the aspect
        // ratio.
        AnimatedImage(
            image = image,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
            loader = imageLoader
        )

        // Declared after the image so this strip, Spacing.l tall, overlays the image's bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Spacing.l)
                .background(gradientBackgroundBrush)
                .align(Alignment.BottomStart)
        )
    }
}

@Composable
fun InAppMessageLabel(text: String, modifier: Modifier = Modifier) {
    // The top padding comes before clip and background, so it stays transparent. The later padding
    // sits inside the coloured chip.
    Text(
        text = text.uppercase(),
        modifier = modifier
            .padding(top = Spacing.l)
            .clip(RoundedCornerShape(6))
            .background(ColorsHolder.localColors.current.onBackground)
            .padding(
                horizontal = Spacing.s,
                vertical = Spacing.xs
            ),
        color = ColorsHolder.localColors.current.background,
        style = InterFontDefaults.typography.m
    )
}
