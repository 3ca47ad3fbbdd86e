/*
 * Draws the given avatar at AvatarSize.SMALL, loaded with the avatar loader taken from
 * imageLoaders and wrapped in a 1 dp outer border colored with the theme's medium gray.
 */
package app.feed.topbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import app.image.ImageLoaders
@Composable
internal fun TimelineTabsContent(imageLoaders: ImageLoaders, avatarInfo: AvatarInfo) {
    AvatarImage(avatarInfo = avatarInfo, imageLoader = imageLoaders.avatarLoader(), size = AvatarSize.SMALL, outerBorder = BorderStroke(1.dp, AppColorsHolder.appColors.current.grayScale.medium))
}
