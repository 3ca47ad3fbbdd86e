/*
 * Adapts the shared avatar stack composables for reaction avatars. Each turns the read-only input
 * into an immutable list and takes a concrete loader from ImageLoaders before delegating. The
 * labelled variant first builds a stack layout from the avatar count and centres the stack in a
 * column, showing a label only for the Display layout.
 */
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
import ck.avatarStackWithLabel as AvatarStackWithLabel
import evraro.app.design.AvatarSize
import app.collections.ReadOnlyList
import app.image.ImageLoaders
import app.avatar.StackLayout
import app.avatar.createLabel as stackLayout
import kotlinx.collections.immutable.toImmutableList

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
    AvatarStack(modifier, realMojisAvatarsInfos.toImmutableList(), 2, size, onClick, imageLoaders.imageLoader(), borderWidth, showBorder, true)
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
    // The layout comes from the list size and the constants 2 and 3. It is recomputed only when
    // realMojis changes by equality, since remember compares its keys with equals.
    val layoutState = remember(realMojis) { mutableStateOf(stackLayout(realMojis.size, 2, 3)) }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The label text is passed only when the layout is StackLayout.Display. Any other layout
        // passes null.
        AvatarStackWithLabel(Modifier, realMojis.toImmutableList(), 2, size, (layoutState.value as? StackLayout.Display)?.moreText, null, showBorder, onClick = onClick, imageLoader = imageLoaders.imageLoader())
    }
}
