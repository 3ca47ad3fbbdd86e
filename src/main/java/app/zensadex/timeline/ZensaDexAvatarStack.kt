package app.zensadex.timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import avatar.AvatarInfo
import ck.AvatarStack
import avatarstack.AvatarStackWithLabel
import evraro.app.design.AvatarSize
import app.collections.ReadOnlyList
import app.image.ImageLoaders
import stacklayout.StackLayout
import stacklayout.stackLayout

@Composable
fun ZensaDexAvatarStack(
    modifier: Modifier = Modifier,
    realMojisAvatarsInfos: ReadOnlyList<AvatarInfo>,
    size: AvatarSize,
    borderWidth: Dp = 0.dp,
    showBorder: Boolean = true,
    onClick: () -> Unit,
    imageLoaders: ImageLoaders
) {
    // Arguments are positional, so their order must match the AvatarStack signature.
    AvatarStack(modifier, realMojisAvatarsInfos, 2, size, onClick, imageLoaders.imageLoader(), borderWidth, showBorder, true)
}

@Composable
fun ZensaDexAvatarStackWithLabel(
    modifier: Modifier = Modifier,
    realMojis: ReadOnlyList<AvatarInfo>,
    size: AvatarSize,
    showBorder: Boolean = true,
    onClick: () -> Unit,
    imageLoaders: ImageLoaders,
) {
    // The layout depends only on the list's size but is rebuilt when the realMojis instance
    // changes.
    val layoutState = remember(realMojis) { mutableStateOf(stackLayout(realMojis.size, 2, 3)) }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The label text is passed only when the layout is StackLayout.Label. Any other layout
        // passes null.
        AvatarStackWithLabel(Modifier, realMojis, 2, size, (layoutState.value as? StackLayout.Label)?.text, null, showBorder, null, onClick, imageLoaders.imageLoader())
    }
}
