/*
 * Builds the content shown inside an in-app message sheet. The top is a header image with an
 * optional caption chip and close button. Below it, the title, body and an optional action button
 * are stacked in a scrolling column. renderInAppMessage lays out the column and decides which
 * parts appear, passing the image, caption and close handling down to InAppMessageContent. That
 * function overlays the label and dismiss button on the image drawn by InAppMessageImage. Clicks
 * leave only through the onAction and onDismiss callbacks, and the only state kept here is the
 * remembered scroll state and gradient brush.
 */
package app.inappmessaging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton

import app.image.ImageLoaders
import model.InAppMessage

import app.theme.Spacing as DefaultSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.ui.button.DismissButton
import design.AnimatedImage
import app.design.image.GradientBrushes
import image.Image
import app.image.ImageLoader
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.Spacing
/**
 * When message is null the column gets no children, so the sheet body is empty. A blocking message
 * gets no close button, and the action button reports the message together with its link URL.
 */
@Composable
fun renderInAppMessage(
    message: InAppMessage?,
    imageLoaders: ImageLoaders,
    screenHeight: Int,
    onAction: (InAppMessage, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Height is capped at the screen height in dp, so 800 becomes 800.dp, and any content taller
    // than that scrolls instead of growing past the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight.dp)
            .background(LocalColors.current.background)
            .verticalScroll(rememberScrollState())
            // keeps the content clear of the system bars at the sides and the bottom
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
    ) {
        message?.apply {
            // An empty caption is turned into null, so a caption of "" shows no label chip, the
            // same as a missing caption.
            InAppMessageContent(
                image = image,
                label = caption?.takeUnless { it.isEmpty() },
                imageLoader = imageLoaders.inAppMessaging,
                onDismiss = if (isBlocking) null else onDismiss
            )
            // The title and body are each skipped when empty, so no padding is reserved for them
            // either.
            if (title.isNotEmpty())
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = DefaultSpacing.medium,
                        top = DefaultSpacing.medium,
                        end = DefaultSpacing.medium
                    ),
                    color = LocalColors.current.textPrimary,
                    style = InterFontDefaults.typography.headline.bold
                )
            // The gap below the body is large when an action button follows it and extraLarge when
            // the body ends the content.
            if (body.isNotEmpty())
                Text(
                    text = body,
                    modifier = Modifier
                        .padding(
                            start = DefaultSpacing.medium,
                            top = DefaultSpacing.extraSmall,
                            end = DefaultSpacing.medium,
                            bottom = if (action != null) DefaultSpacing.large else DefaultSpacing.extraLarge
                        ),
                    color = LocalColors.current.textSecondary,
                    style = InterFontDefaults.typography.body.regular
                )
            // Inside apply, this is the message itself, so onAction receives it along with the
            // link URL.
            action?.let { link ->
                TextButton(
                    text = link.text,
                    buttonSize = ButtonSize.Large,
                    buttonStyle = ButtonVariant.Primary,
                    modifier = Modifier
                        .padding(
                            start = DefaultSpacing.medium,
                            end = DefaultSpacing.medium,
                            bottom = DefaultSpacing.large
                        ),
                    onClick = { onAction(this, link.url) }
                )
            }
        }
    }
}

/**
 * Stacks the image and its overlays in one Box. The label is drawn only when label is non-null,
 * and the close button only when onDismiss is non-null.
 */
@Composable
fun InAppMessageContent(
    image: Image,
    label: String?,
    onDismiss: (() -> Unit)?,
    imageLoader: ImageLoader
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        InAppMessageImage(image, imageLoader)
        label?.let {
            InAppMessageLabel(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = Spacing.m, end = Spacing.m, bottom = Spacing.s),
                text = it
            )
        }
        // The dismiss button sits in the top-right corner over the image, while the caption chip
        // sits at the bottom-left.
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
    // The brush is remembered per surface colour, so it is rebuilt only when the theme's surface
    // colour changes.
    val surfaceColor = ColorsHolder.localColors.current.surface
    // Fades from transparent into the surface colour over the bottom of the image
    val gradientBackgroundBrush = remember(surfaceColor) { GradientBrushes.createBrush(surfaceColor.copy(alpha = 0f), surfaceColor) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // FillWidth scales the image to the full width, so its height follows the image's own
        // aspect ratio.
        AnimatedImage(
            image = image,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
            loader = imageLoader
        )

        // Because it is drawn after the image, this strip of height Spacing.l lies on top of the
        // image's bottom edge.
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
    // Modifier order matters here. The top padding comes before the clip and background, so it
    // stays outside the chip, while the later padding is the inset inside the rounded chip. The
    // colours are inverted, with background-coloured text on an onBackground chip, and the text is
    // shown in upper case.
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
        style = InterFontDefaults.typography.tag
    )
}
