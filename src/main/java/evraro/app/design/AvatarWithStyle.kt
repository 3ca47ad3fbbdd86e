package evraro.app.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.ImageLoader
import avatar.AvatarInfo

/** [AvatarWithFallback] under the parameter names the avatar cards use (avatar, style). */
@Composable
fun AvatarWithFallback(
    modifier: Modifier = Modifier,
    avatar: AvatarInfo,
    imageLoader: ImageLoader,
    style: AvatarSize,
) = AvatarWithFallback(modifier = modifier, avatarInfo = avatar, imageLoader = imageLoader, size = style)
