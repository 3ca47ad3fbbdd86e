/*
 * Draws one tile: a box clipped to rounded corners and made clickable, holding a ConstraintLayout
 * that layers a cropped remote background image, a gradient overlay on top of it, a profile
 * picture on the left, and a column of texts to the right of that picture. Every piece of content
 * comes from TileViewState. Colors come from the current theme colors. Images load through the
 * main loader from LocalImageLoaders. The title and label hang from the top edge, the footer sits
 * on the bottom edge, and the subtitle rests on the footer. A click hands the view state's id back
 * to the caller.
 */
package app.ui.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import evraro.app.design.clickableEnabled
import app.image.ImageLoader
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import app.design.berealimageview.ProfilePicture
import app.design.image.RemoteImage
import app.design.image.createBrush as gradientBrush
import ll.Fallback
import ll.ImageAnimation
import ll.ImageOptions
import ll.ImageSource
import ll.Placeholder
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors as LocalEvraRoColors
import vz.TileViewState

/**
 * Clickable rounded tile with a background image, a profile picture and texts.
 */
@Composable
internal fun Tile(
    modifier: Modifier = Modifier,
    viewState: TileViewState,
    onClicked: (String) -> Unit,
) {
    // image loader
    val imageLoaders: ImageLoaders = LocalImageLoaders.current

    // clickable
    val clickableModifier: Modifier = modifier.clip(RoundedCornerShape(16)).clickableEnabled(
        enabled = viewState.enabled
    ) {
        // Only the id is passed back, so the caller must map it to the tile that was clicked;
        // whether a click arrives while enabled is false is decided by clickableEnabled.
        onClicked(viewState.id)
    }

    // The clip is on the outer box with RoundedCornerShape(16), which with an Int means 16 percent
    // corners, so the background and overlay drawn inside share that rounded outline.
    Box(modifier = clickableModifier) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // refs
            val (
                background, overlay, avatar, title, label, subtitle, footer,
            ) = createRefs()

            // background
            Background(
                modifier = Modifier.constrainAs(background) {
                    // All four sides are linked and both dimensions fill the constraints, so the
                    // background stretches to the tile's size instead of the image's own size.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                url = viewState.colors.background,
                imageLoader = imageLoaders.main,
            )
            // Composed after Background with identical constraints, so it covers exactly the same
            // area and draws above the image.
            GradientOverlay(
                modifier = Modifier.constrainAs(overlay) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            )

            val spacing = AppSpacing
            val padding = spacing.large
            // The avatar is 96.dp wide including its padding and is linked to the top and bottom,
            // which centers it vertically; its medium end padding becomes the gap before the text
            // column, since the title starts at avatar.end.
            ProfilePicture(
                Modifier
                    .padding(start = padding, top = padding, end = spacing.medium, bottom = padding)
                    .width(96.dp)
                    .constrainAs(avatar) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                viewState.colors,
                viewState.name,
                imageLoader = imageLoaders.main,
                style = viewState.avatarStyle,
            )

            val edgePadding = 14.dp
            val typography = AppTypography
            Text(
                text = viewState.title,
                modifier = Modifier
                    .padding(top = edgePadding, end = spacing.large)
                    .constrainAs(title) {
                        // Starting at avatar.end and filling to parent.end means the title width
                        // is whatever remains after the avatar, minus the large end padding.
                        start.linkTo(avatar.end)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                color = LocalEvraRoColors.current.onBackground,
                style = typography.body.bold,
            )

            Row(
                modifier = Modifier
                    .padding(top = spacing.extraSmall, end = spacing.large)
                    .constrainAs(label) {
                        // The label starts where the title starts and sits below the title's
                        // bottom, so a title that wraps pushes the label down.
                        start.linkTo(title.start)
                        end.linkTo(parent.end)
                        top.linkTo(title.bottom)
                        width = Dimension.fillToConstraints
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val tileLabel = viewState.label
                Text(
                    text = tileLabel.text,
                    color = LocalEvraRoColors.current.onBackground.copy(alpha = 0.64f),
                    style = typography.body.regular,
                )
                val icon = tileLabel.icon
                // The icon is drawn only when present; because size(16.dp) comes before padding,
                // the small start padding is taken from inside the 16dp box, so the painted icon
                // is narrower than 16dp.
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).padding(start = spacing.small),
                        colorFilter = ColorFilter.tint(LocalEvraRoColors.current.icons.tint),
                    )
                }
            }

            val caption = typography.caption
            val subtitleText = viewState.subtitle
            // With no subtitle nothing is placed; otherwise its bottom links to the footer's top,
            // so it grows upward from the footer, at most two lines.
            if (subtitleText != null) {
                Text(
                    text = subtitleText,
                    modifier = Modifier
                        .padding(end = spacing.large, bottom = spacing.extraSmall)
                        .constrainAs(subtitle) {
                            start.linkTo(title.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(footer.top)
                            width = Dimension.fillToConstraints
                        },
                    color = LocalEvraRoColors.current.onBackground,
                    maxLines = 2,
                    style = caption.bold,
                )
            }

            // This box is placed even when the footer text is null, so the subtitle always has an
            // anchor: with no text the box has no content height, and its top lies the 14dp edge
            // padding above the tile bottom.
            Box(
                modifier = Modifier
                    .padding(end = spacing.large, bottom = edgePadding)
                    .constrainAs(footer) {
                        start.linkTo(title.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
            ) {
                val footerText = viewState.footer
                if (footerText != null) {
                    Text(
                        text = footerText,
                        color = LocalEvraRoColors.current.onBackground.copy(alpha = 0.64f),
                        style = caption.regular,
                    )
                }
            }
        }
    }
}

@Composable
internal fun GradientOverlay(modifier: Modifier = Modifier) {
    val color = LocalEvraRoColors.current.background
    // Keyed on the background color, so the brush is rebuilt only when the theme color changes; it
    // runs from that color at half alpha to the opaque color.
    val brush: Brush = remember(color) { gradientBrush(color.copy(alpha = 0.5f), color, 2) }
    Box(modifier = modifier.background(brush))
}

@Composable
internal fun Background(
    modifier: Modifier = Modifier,
    url: String,
    imageLoader: ImageLoader,
) {
    // Crop scales the image to cover the whole tile and cuts off what overflows; the null content
    // description leaves it out of accessibility announcements.
    RemoteImage(
        ImageSource.Url(url),
        modifier,
        null,
        ContentScale.Crop,
        imageLoader,
        options = ImageOptions(false, Placeholder.None, Fallback.None, ImageAnimation()),
    )
}
