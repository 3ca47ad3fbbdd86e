/*
 * Shows a horizontal row of reaction avatars between two separators. If the current user has
 * reacted, their own reaction is pinned at the start and drawn over the scrolling row. A gradient
 * behind it masks the row items that slide underneath. Taps hide the keyboard and send
 * ZensaDexClicked events, and scroll changes are reported through onScrolling.
 */
package app.dorvitia

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import avatar.ZensaDexAvatarWithUsername
import evraro.app.design.AvatarSize
import evraro.app.design.Separator
import app.collections.ReadOnlyList
import composeutils.dpToPxInComposition
import composeutils.thenIf
import fling.rememberScaledFlingBehavior
import app.image.ImageLoaders
import app.ui.model.ReactionItem
import app.feed.model.PostEvent
import app.theme.LocalAppColors as beRealColors
import app.theme.Spacing as spacing
@Composable
fun realMojisView(
    realmojis: ReadOnlyList<ReactionItem>,
    postId: String,
    username: String,
    onAction: (PostEvent) -> Unit,
    softwareKeyboardController: SoftwareKeyboardController?,
    imageLoaders: ImageLoaders,
    onScrolling: (Boolean) -> Unit,
    reactionAnimAlpha: () -> Float,
) {
    val total = realmojis.count()
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Adjusts the avatar width by the fractional part of the number of avatars fitting on screen
    val avatarWidth =
        (screenWidth.dp / (spacing.xm + 72.dp + 3.dp)).let { raw ->
            val base = 72f
            // Fractional part of the fit count; for example, raw 4.5 gives 4.5 % 4 = 0.5.
            val fract = raw % (raw.toInt())

            remember(screenWidth, total) {
                when {
                    // Traced: fract 0.5 lies outside 0.8..1.0, giving 74. Fract 0.9 passes that
                    // check but lies outside 0.0..0.2, giving 70.
                    fract !in 0.8f..1.0f -> base + 2
                    fract !in 0.0f..0.2f -> base - 2
                    else -> base
                }
            }
        }
    val avatarSize = AvatarSize(avatarWidth.dp, 1.dp)
    // The first reaction matching the current user is pinned. It is null when the user has not
    // reacted, which turns off the extra start paddings and the overlay.
    val actualReaction = realmojis.firstOrNull { it.username == username }
    val colors = beRealColors.current
    val background = colors.background
    val backgroundTransparent = background.copy(alpha = 0f)
    // The opaque background starts at the avatar's right edge in pixels and fades to transparent
    // toward the far end, so row items scrolling under the pinned avatar are hidden.
    val brush = Brush.linearGradient(
        start = Offset(
            x = dpToPxInComposition(
                avatarSize.width
            ), y = 0f
        ),
        end = Offset(x = Float.POSITIVE_INFINITY, y = 0f),
        //listof order matters
        colors = listOf(background, backgroundTransparent)
    )
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .graphicsLayer {
                // Reading the alpha provider inside the layer block updates only the layer when
                // alpha changes, without recomposition.
                alpha = reactionAnimAlpha()
            }
    ) {
        Separator()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .thenIf(actualReaction != null) {
                    Modifier.padding(start = spacing.small)
                }
                .padding(vertical = spacing.xm)
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(
                    start = if (actualReaction != null) avatarSize.width + spacing.xm else spacing.medium,
                    end = spacing.medium
                ),
                flingBehavior = rememberScaledFlingBehavior(0.5f, ScrollableDefaults.flingBehavior()),
            ) {
                itemsIndexed(realmojis) { idx, reaction ->
                    if (reaction.username != username) {
                        ZensaDexAvatarWithUsername(
                            Modifier,
                            reaction.username,
                            reaction,
                            imageLoaders.zensaDexImageLoader(),
                            false,
                            avatarSize,
                        ) {
                            softwareKeyboardController?.hide()
                            onAction(PostEvent.ZensaDexClicked(postId, reaction.id))
                        }
                        // No spacer is added after the item at the last index; for example, with 3
                        // reactions only indices 0 and 1 get one.
                        if (idx != total - 1) {
                            Spacer(
                                Modifier
                                    .width(spacing.small)
                            )
                        }
                    }
                }
            }
            if (actualReaction != null) {
                ZensaDexAvatarWithUsername(
                    Modifier
                        .background(brush = brush)
                        .padding(end = spacing.medium),
                    actualReaction.username,
                    actualReaction,
                    imageLoaders.zensaDexImageLoader(),
                    true,
                    avatarSize,
                ) {
                    softwareKeyboardController?.hide()
                    // This sends the same event as the row items, but uses the id that the
                    // avatar's callback passes in.
                    onAction(PostEvent.ZensaDexClicked(postId, it.id))
                }
            }
        }
        Separator()
    }

    // The effect is keyed on the scroll flag, so it restarts at each scroll start and stop and
    // reports the new value, including false on first composition.
    LaunchedEffect(listState.isScrollInProgress) {
        onScrolling(listState.isScrollInProgress)
    }
}
