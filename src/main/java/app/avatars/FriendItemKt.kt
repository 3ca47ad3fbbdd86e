/*
 * Renders one friend as a clickable rounded Material card. When the avatar has a photo URL, the
 * card shows that photo with a gradient backdrop over it; otherwise it shows a neutral surface. On
 * top of that it shows a column with the avatar, an optional full name and the user name. A click
 * calls onClicked with this friend, through rememberClickHandler. The same imageLoader serves both
 * the photo and AvatarImage.
 */
package app.avatars

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import autotext.AutoSizeRange
import autotext.AutoSizeText
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import clicks.rememberClickHandler
import friends.Friend
import image.RemoteImage
import app.design.image.createBrush as gradientBrush
import app.image.ImageLoader
import imagerequest.ImageLoadMode
import imagerequest.ImageOptions
import imagerequest.ImageScaleMode
import imagerequest.ImageSource
import imagerequest.ImageTransition
import modifier.thenIf
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors as LocalColors
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FriendItem(
    modifier: Modifier = Modifier,
    friend: Friend,
    imageLoader: ImageLoader,
    onClicked: (Friend) -> Unit,
) {
    Card(
        onClick = rememberClickHandler { onClicked(friend) },
        modifier = modifier,
        shape = RoundedCornerShape(12),
    ) {
        // This value only chooses the fallback background. The photo branch below reads the URL
        // again, and both use the same null-or-empty test, so they always agree.
        val photoUrl = friend.avatar.photoUrl
        // Photo layer; falls back to a plain background when there is no photo
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12))
                .thenIf(photoUrl.isNullOrEmpty()) {
                    Modifier.background(LocalColors.current.neutral.surface, RectangleShape)
                },
        ) {
            val url = friend.avatar.photoUrl
            if (!url.isNullOrEmpty()) {
                FriendName(
                    modifier = Modifier.fillMaxSize(),
                    text = url,
                    imageLoader = imageLoader,
                )
                // Drawn after FriendName in the same Box, so the gradient lies over the photo.
                Backdrop(modifier = Modifier.fillMaxSize())
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small),
        ) {
            AvatarImage(
                avatar = friend.avatar,
                imageLoader = imageLoader,
                size = AvatarSize.MEDIUM,
            )
            // Takes whatever height the column has left, so the name texts sit below the avatar.
            Spacer(modifier = Modifier.weight(1F))
            // A null or blank full name skips this line entirely; the user name below is always
            // shown.
            friend.fullName?.takeIf { !it.isBlank() }?.let { fullName ->
                val typography = AppTypography
                val style = typography.body.bold
                // Shrinks the font from the bold body size down to 5.sp at most, so the name fits
                // in two lines.
                AutoSizeText(
                    text = fullName,
                    color = LocalColors.current.textPrimary,
                    maxLines = 2,
                    style = typography.body.bold,
                    autoSize = AutoSizeRange(5.sp, style.fontSize),
                )
            }
            Text(
                text = friend.userName,
                color = LocalColors.current.neutral.secondary,
                style = AppTypography.caption.regular,
            )
        }
    }
}

/**
 * Alpha of the gradient's lighter end, so it runs from half-transparent to opaque background.
 */
private const val BACKDROP_FADE = 0.5F

@Composable
fun Backdrop(modifier: Modifier = Modifier) {
    val backgroundColor = LocalColors.current.background
    // Built once per composition from the theme background colour read above.
    val brush = remember {
        gradientBrush(
            backgroundColor.copy(alpha = BACKDROP_FADE),
            backgroundColor,
            2,
        )
    }
    Box(modifier = modifier.background(brush))
}

@Composable
fun FriendName(
    modifier: Modifier = Modifier,
    text: String,
    imageLoader: ImageLoader,
) {
    val source = ImageSource.Url(text)
    // Load, scale and transition use their defaults, with the first flag off.
    val imageOptions = ImageOptions(
        false,
        ImageLoadMode.Default,
        ImageScaleMode.Default,
        ImageTransition(),
    )
    // Crops the image to fill the given modifier's bounds, with no content description.
    RemoteImage(
        source,
        modifier,
        null,
        ContentScale.Crop,
        imageLoader,
        options = imageOptions,
    )
}
