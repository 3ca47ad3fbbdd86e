/*
 * Draws overlapping rows of circular avatars in Compose. avatarStackWithLabel lays out a fixed
 * number of avatars at fixed overlaps, with an optional text bubble after the last one.
 * AvatarStack passes the list to an AvatarStackAnimatorImpl and then draws the animator's items
 * and its label bubble, using the animated scale, offset and alpha values it exposes.
 * avatarStackItem draws one of those items. playSplash can add a Lottie splash and a haptic click
 * behind the front item.
 */
package ck

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import evraro.app.design.clickableEnabled
import avatar.AvatarInfo
import app.image.ImageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import avatar.anim.AvatarStackAnimatorImpl
import app.avatar.StackItem
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.min
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing
import app.haptic.HapticLocals.LocalHapticPerformer
import haptics.TrackingEvent
import app.flip.FlipEasings

/**
 * The two flags act independently. While play is true, the splash plays at 30% opacity, sized to
 * size. While haptic is true, a click is performed during composition, so it fires on each
 * recomposition in which the flag holds.
 */
@Composable
fun playSplash(play: Boolean, haptic: Boolean, size: Dp) {
    if (play) {
        LottieAnimation(
            rememberLottieComposition(
                LottieCompositionSpec.RawRes(com.evraro.ft.R.raw.lottie_multisplash)
            ).value,
            modifier = Modifier.size(size).alpha(0.3f)
        )
    }
    if (haptic) {
        LocalHapticPerformer.current.perform(TrackingEvent.Click)
    }
}

@Composable
fun avatarStackWithLabel(
    modifier: Modifier = Modifier,
    avatars: ImmutableList<AvatarInfo>,
    maxShown: Int,
    size: AvatarSize,
    label: String? = null,
    labelStyle: TextStyle? = null,
    enabled: Boolean = true,
    border: BorderStroke = BorderStroke(2.dp, LocalEvraRoColors.current.background),
    onClick: () -> Unit,
    imageLoader: ImageLoader
) {
    // The number of avatars drawn. It is also the slot index for the label bubble. For example, 5
    // avatars with maxShown 3 draw three avatars and place the bubble at slot 3.
    val min = min(avatars.size, maxShown)
    // A disabled stack fades all the way to invisible rather than dimming.
    val alpha by animateFloatAsState(targetValue = if (enabled) 1f else 0f)
    Box(modifier
        .clickableEnabled(enabled && avatars.isNotEmpty(), onClick)
        .alpha(alpha)) {
        // Each avatar is shifted right by 70% of the avatar size per index, so neighbours overlap
        // by 30%. With a 40dp size the offsets are 0, 28 and 56dp. Later avatars are drawn over
        // earlier ones.
        avatars.take(min).forEachIndexed { index, avatar ->
            AvatarImage(
                modifier = Modifier
                    .padding(start = size.size * 0.7f * index)
                    .align(Alignment.CenterStart),
                avatarInfo = avatar,
                imageLoader = imageLoader,
                outerBorder = border,
                size = size
            )
        }
        // The bubble is a circle the same size as an avatar, with the same border, placed in the
        // next slot after the avatars.
        if (label != null) {
            val currentTheme = LocalEvraRoColors.current
            Box(
                modifier = Modifier
                    .padding(start = size.size * 0.7f * min)
                    .align(Alignment.CenterStart)
                    .border(border, CircleShape)
                    .clip(CircleShape)
                    .background(currentTheme.grayScale.medium)
                    .size(size.size),
                contentAlignment = Alignment.Center
            ) {
                // When labelStyle is null, the text falls back to the regular label typography.
                Text(
                    text = label,
                    color = currentTheme.textPrimary,
                    textAlign = TextAlign.Center,
                    style = labelStyle ?: InterFontDefaults.typography.label.regular
                )
            }
        }
    }
}

/**
 * Clicks work only while animated is true and the list is non-empty. The same flag also fades the
 * whole stack.
 */
@Composable
fun AvatarStack(
    modifier: Modifier = Modifier,
    avatars: ImmutableList<AvatarInfo>,
    maxShown: Int,
    size: AvatarSize,
    onClick: () -> Unit,
    imageLoader: ImageLoader,
    spacing: Dp = 0.dp,
    animated: Boolean = true,
    withAnimationForFirst: Boolean = false,
) {
    val currentTheme = LocalEvraRoColors.current
    val background = currentTheme.background
    // The border takes the background colour, so each circle looks cut out of the one beneath it.
    val border = BorderStroke(2.dp, background)
    // A fade-in takes 200ms and a fade-out takes 300ms, both with the emphasized easing.
    val stackAlpha by animateFloatAsState(
        targetValue = if (animated) 1f else 0f,
        animationSpec = tween(durationMillis = if (animated) 200 else 300, easing = FlipEasings.emphasized)
    )
    // When the front item animates, each circle is padded by this amount on every side. This
    // leaves room for the larger splash drawn behind it.
    val glyphCompensation = if (withAnimationForFirst) Spacing.small else 0.dp
    // The outer padding shrinks by that same amount, clamped at zero. If the compensation is 4dp,
    // a spacing of 8dp becomes 4dp, and a spacing of 2dp becomes 0dp.
    var mSpacing = if (withAnimationForFirst) max(0.dp, spacing - glyphCompensation) else spacing
    val scope = rememberCoroutineScope()
    // The animator is rebuilt only when size changes. The LaunchedEffect restarts whenever the
    // avatars list changes, and each new list is handed to accept.
    val stack = remember(size) { AvatarStackAnimatorImpl(scope, size, maxShown) }.also { stack ->
        LaunchedEffect(avatars) {
            stack.accept(avatars)
        }
    }
    val items by stack.items
    val min = if (maxShown == avatars.size) avatars.size else maxShown
    // The bubble text comes from the animator's flow and is collected with lifecycle awareness.
    val labelText = stack.animator.labelFlow.collectAsStateWithLifecycle()
    Box(
        modifier
            .padding(mSpacing)
            .clickableEnabled(animated && avatars.isNotEmpty(), onClick)
    ) {
        // The bubble is drawn before the avatars, so it sits behind all of them. Its scale and
        // start offset follow the animator's own states.
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // Scale and alpha are read inside the graphicsLayer block, so their changes
                    // are applied when the layer is drawn.
                    this.scaleX = stack.animator.scaleState.value
                    this.scaleY = stack.animator.scaleState.value
                    this.alpha = stackAlpha
                }
                .padding(glyphCompensation)
                .padding(start = stack.animator.offsetState.value.dp)
                .align(Alignment.CenterStart)
                .border(border, CircleShape)
                .clip(CircleShape)
                .background(currentTheme.grayScale.medium)
                .size(size.size),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = labelText.value,
                color = currentTheme.textPrimary,
                textAlign = TextAlign.Center,
                style = InterFontDefaults.typography.label.regular
            )
        }
        // Drawn from the back so that the first avatar ends up on top
        for (index in min(maxShown, min) + 1 downTo 0) {
            val stackItem = items.getOrNull(index)
            stackItem?.let { item ->
                if (withAnimationForFirst && index == 0) {
                    if (item.avatarInfo.owner == 1) {
                        playSplash(
                            item.anim.uiState.value.popStarted,
                            item.anim.uiState.value.popFinished,
                            glyphCompensation * 2 + size.size
                        )
                    }
                }
                avatarStackItem(
                    item = item,
                    size = size,
                    spacing = glyphCompensation,
                    imageLoader = imageLoader,
                    border = border,
                    stackAlpha = stackAlpha,
                )
            }

        }
    }
}

/**
 * Draws one animated stack item. Its offset, scale and alpha come from the item's own animation
 * values. The start offset is added inside the shared padding.
 */
@Composable
fun BoxScope.avatarStackItem(
    item: StackItem,
    size: AvatarSize,
    spacing: Dp,
    imageLoader: ImageLoader,
    border: BorderStroke,
    stackAlpha: Float,
) {
    AvatarImage(
        modifier = Modifier
            .padding(spacing)
            .padding(start = item.anim.offsetValue.value.dp)
            .align(Alignment.CenterStart)
            .graphicsLayer {
                this.scaleX = item.anim.scaleValue.value
                this.scaleY = item.anim.scaleValue.value
                // The item's own fade is multiplied by the whole-stack fade. An item at 0.5 inside
                // a stack at 0.5 is drawn at 0.25.
                this.alpha = item.anim.alphaValue.value * stackAlpha
            },
        avatarInfo = item.avatarInfo,
        imageLoader = imageLoader,
        outerBorder = border,
        size = size
    )
}
