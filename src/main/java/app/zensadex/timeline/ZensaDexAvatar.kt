/*
 * Draws a reaction as a user avatar with its emoji laid over the bottom-end corner, with an
 * optional username beneath. The emoji's font size and inset come from the avatar size and the
 * border and ring widths, so the badge scales with the avatar. The username variant reuses the
 * avatar composable and adds a one-line caption no wider than the avatar. Both variants report a
 * tap by passing the same ReactionItem to onClick.
 */
package app.zensadex.timeline

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import evraro.app.design.clickableEnabled
import app.image.ImageLoader
import app.ui.model.ReactionItem
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalColors
@Composable
fun ZensaDexAvatar(
    modifier: Modifier = Modifier,
    zensaDex: ReactionItem,
    imageLoader: ImageLoader,
    highlighted: Boolean,
    avatarSize: AvatarSize,
    ringWidth: Dp = 1.dp,
    borderWidth: Dp = 3.dp,
    onClick: (ReactionItem) -> Unit,
) {
    Box(modifier = modifier.clickableEnabled(true) { onClick(zensaDex) }) {
        val totalWidth = borderWidth + ringWidth
        // When not highlighted, the ring takes the background colour, so it blends in while
        // keeping the same width.
        val ringColor = if (highlighted) LocalColors.current.onBackground else LocalColors.current.background
        AvatarImage(Modifier, AvatarInfo(userName = zensaDex.userName, photoUrl = zensaDex.photoUrl), imageLoader, false, BorderStroke(borderWidth, LocalColors.current.background), BorderStroke(ringWidth, ringColor), avatarSize)
        // The emoji is 1/4.5 of the avatar size, so a 45.dp avatar gets a 10.dp emoji.
        val zensaDexSize = remember(avatarSize) { avatarSize.size / 4.5f }
        // The inset aims to put the emoji's centre one eighth of the full diameter in from the
        // edge, rings included. For a 45.dp avatar with a 3.dp border and 1.dp ring, that is (8 +
        // 45) / 8 - 5 = 1.625.dp.
        val zensaDexSpacing = remember(zensaDexSize, totalWidth) { ((totalWidth * 2 + avatarSize.size) / 8)  - zensaDexSize / 2 }
        // Emoji sits in the bottom-end corner, inset so it overlaps the avatar's ring
        val zensaDexModifier = Modifier.align(Alignment.BottomEnd).padding(end = zensaDexSpacing, bottom = zensaDexSpacing)
        // Converting Dp to sp through the current density keeps the emoji's on-screen size tied to
        // the avatar, whatever the user's font scale.
        Text(text = zensaDex.emoji, modifier = zensaDexModifier, fontSize = with(LocalDensity.current) { zensaDexSize.toSp() })
    }
}

@Composable
fun ZensaDexAvatarWithUsername(
    modifier: Modifier = Modifier,
    username: String,
    zensaDex: ReactionItem,
    imageLoader: ImageLoader,
    highlighted: Boolean,
    avatarSize: AvatarSize,
    ringWidth: Dp = 1.dp,
    borderWidth: Dp = 3.dp,
    onClick: (ReactionItem) -> Unit,
) {
    // Taps on the avatar go to the inner Box's click handler, and taps on the username go to this
    // one. Both call onClick with the same item.
    val clickableModifier = modifier.clickableEnabled(true) { onClick(zensaDex) }
    Column(modifier = clickableModifier, horizontalAlignment = Alignment.Start) {
        ZensaDexAvatar(Modifier, zensaDex, imageLoader, highlighted, avatarSize, ringWidth, borderWidth, onClick)
        Text(
            text = username,
            modifier = Modifier.padding(top = 4.dp).width(avatarSize.size),
            color = LocalColors.current.onBackground,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = InterFontDefaults.typography.label.small,
        )
    }
}
