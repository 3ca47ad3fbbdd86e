/*
 * Renders one inline reaction slot in a timeline row. InlineZensaDexView takes a view state, sets
 * up a tap that reports the slot's reaction type and a trailing action that plays a click haptic
 * before calling onLongClick, then draws either an empty label or a filled photo. The filled
 * variant keeps a remembered shake animation driven by the shaking flag and animates a dimming
 * overlay and an emoji fade with selection. It pops a remove badge only while shaking, and only
 * for types other than Instant. Empty slots show a solid circle for Instant and a dashed outline
 * for other types.
 */
package app.zensadex.timeline

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.ImageLoaders
import app.image.coil.UrlImage
import app.entities.ReactionType
import app.haptic.HapticLocals
import shake.ShakeAnimation
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.ui.textfield.AutoResizeText
import androidx.compose.animation.core.FastOutSlowInEasing
import app.ui.textfield.FontSizeRange
import evraro.app.design.clickableWithRippleState
import clicks.rememberDebouncedClick as rememberClickHandler
import com.evraro.ft.R
import haptics.TrackingEvent as HapticType
import app.common.thenIf
import state.InlineZensaDexViewState
import app.design.components.dashedBorder

/**
 * Shows the reaction key inside a circle; when not selected, the border and the text both fade to
 * 48% alpha.
 */
@Composable
internal fun InlineZensaDexLabel(reactionType: ReactionType, selected: Boolean) {
    val borderColor: Color
    val textColor: Color
    // When selected, the text gets Color.Unspecified rather than an explicit color, and only the
    // unselected branch dims both colors.
    if (selected) {
        borderColor = EvraRoColorsHolder.evraRoColors.current.grayScale.primary
        textColor = Color.Unspecified
    } else {
        borderColor = EvraRoColorsHolder.evraRoColors.current.grayScale.primary.copy(alpha = 0.48f)
        textColor = EvraRoColorsHolder.evraRoColors.current.onBackground.copy(alpha = 0.48f)
    }
    // Combining fillMaxHeight with aspectRatio(1f) makes the slot a square whose side equals the
    // available height, so the circle stays round.
    val baseModifier = Modifier
        .fillMaxHeight(1f)
        .aspectRatio(1f)
    Box(
        modifier = if (reactionType == ReactionType.Instant) {
            baseModifier
                .clip(CircleShape)
                .background(EvraRoColorsHolder.evraRoColors.current.onBackground)
        } else {
            // Other reaction types get a dashed circular outline whose color follows selection.
            baseModifier.dashedBorder(2.dp, borderColor, CircleShape, 5.dp, 3.dp)
        },
    ) {
        // The key's font size is bounded to the range from 8 sp to 16 sp.
        AutoResizeText(
            text = reactionType.key,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            textAlign = TextAlign.Center,
            fontSizeRange = FontSizeRange(8.sp, 16.sp),
        )
    }
}

/**
 * Draws a filled slot as layers in this order: the bordered photo, a dimming overlay, a remove
 * badge at the top-end corner and the reaction key at the bottom-end corner.
 */
@Composable
internal fun BoxScope.FilledZensaDex(
    reactionType: ReactionType,
    photoUrl: String,
    selected: Boolean,
    highlighted: Boolean,
    shaking: Boolean,
    imageLoaders: ImageLoaders,
) {
    // Remembered, so the same animation instance survives recomposition; the effect below
    // relaunches each time shaking changes, and on first composition with shaking false it still
    // calls stop().
    val shakeAnimation = remember { ShakeAnimation() }
    LaunchedEffect(shaking) {
        if (shaking) {
            shakeAnimation.start(xWeight = -0.5f, alpha = 2f)
        } else {
            shakeAnimation.stop()
        }
    }
    // Dims the photo while it is not selected
    val overlayColor by animateColorAsState(
        targetValue = if (selected) {
            Color.Unspecified
        } else {
            EvraRoColorsHolder.evraRoColors.current.onBackground.copy(alpha = 0.48f)
        },
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
    )
    // The emoji fades over the same 200 ms tween as the overlay, so both change in step when
    // selection flips.
    val emojiAlpha by animateFloatAsState(
        targetValue = if (selected) 1f else 0.48f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
    )
    // The highlight is suppressed while shaking: with highlighted true and shaking true, the
    // result is a 2 dp border and no white ring; only highlighted without shaking gives 3 dp plus
    // the ring.
    val borderWidth = if (!shaking && highlighted) 3.dp else 2.dp
    val showHighlight = !shaking && highlighted
    Box(
        modifier = Modifier
            .graphicsLayer {
                this.translationX = shakeAnimation.xSpec.value
                this.translationY = shakeAnimation.ySpec.value
                this.rotationZ = shakeAnimation.shakeSpec.value
            },
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .thenIf(showHighlight) { Modifier.border(1.dp, Color.White, CircleShape) }
                .border(borderWidth, Color.Black, CircleShape),
        ) {
            // The image is padded by borderWidth so it sits just inside the black border, and that
            // inset grows to 3 dp when highlighted.
            UrlImage(
                url = photoUrl,
                imageLoader = imageLoaders.realmojisLoader,
                modifier = Modifier
                    .padding(borderWidth)
                    .clip(CircleShape),
            )
        }
        // The overlay fills the box as a circle, covering the photo with the animated dimming
        // color.
        Box(
            Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .background(overlayColor)
        )
        // Remove badge pops in while the item is shaking
        val crossScale by animateFloatAsState(
            targetValue = if (shaking && reactionType != ReactionType.Instant) 1f else 0f,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f, visibilityThreshold = 0.3f),
        )
        // The badge springs between scale 0 and 1 with a bouncy 0.5 damping; at scale 0 it still
        // takes layout space but draws nothing visible.
        Icon(
            painter = painterResource(R.drawable.cross),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .scale(crossScale)
                .clip(CircleShape)
                .background(EvraRoColorsHolder.evraRoColors.current.error)
                .align(Alignment.TopEnd),
        )
        // The reaction key stays pinned to the bottom-end corner and fades with emojiAlpha.
        Text(
            text = reactionType.key,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .alpha(emojiAlpha),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Branches on the view state's subtype; any other subtype renders nothing inside the box, which
 * still fills the height and stays clickable.
 */
@Composable
internal fun InlineZensaDexView(
    modifier: Modifier = Modifier,
    inlineZensaDexViewState: InlineZensaDexViewState,
    onLongClick: () -> Unit,
    highlighted: Boolean,
    onClick: (ReactionType) -> Unit,
    imageLoaders: ImageLoaders,
) {
    val hapticPerformer = HapticLocals.LocalHapticPerformer.current
    // Taps go through the remembered click handler, which reports only the slot's reaction type to
    // onClick.
    val onItemClick = rememberClickHandler {
        onClick(inlineZensaDexViewState.reactionType)
    }
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickableWithRippleState(highlighted, onItemClick) {
                hapticPerformer.perform(HapticType.Click)
                onLongClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        when (inlineZensaDexViewState) {
            is InlineZensaDexViewState.Empty -> InlineZensaDexLabel(
                inlineZensaDexViewState.reactionType,
                inlineZensaDexViewState.selected,
            )

            is InlineZensaDexViewState.Filled -> FilledZensaDex(
                reactionType = inlineZensaDexViewState.reactionType,
                photoUrl = inlineZensaDexViewState.photoUrl,
                selected = inlineZensaDexViewState.selected,
                highlighted = inlineZensaDexViewState.highlighted,
                shaking = inlineZensaDexViewState.shaking,
                imageLoaders = imageLoaders,
            )

            else -> Unit
        }
    }
}
