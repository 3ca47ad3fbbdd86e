/*
 * Composable camera controls. One wrapper turns volume-key presses into a capture action and the
 * back key into a back action. Flash and rotate toggles play Lottie clips. A shutter button and a
 * generic icon button share one press-feedback routine. Each control hides or stops responding
 * based on its enabled and visible flags, and passes clicks to the callback it is given.
 */
package app.camera

import android.view.KeyEvent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import clicks.rememberDebouncedClick
import app.theme.AnimDurations
import app.theme.LocalAppColors
import evraro.app.design.clickableWithoutRipple
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.evraro.ft.R

/**
 * Wraps content in a focusable box that listens for keys. Both volume keys call onVolumePressed
 * only while enabled is true. Back calls onBackPressed whatever enabled is.
 */
@Composable
fun PressVolumeForAction(modifier: Modifier = Modifier, onVolumePressed: () -> Unit, onBackPressed: () -> Unit, enabled: Boolean, content: @Composable BoxScope.() -> Unit) {
    val focusRequester = remember { FocusRequester() }

    // Every key-down is reported as handled, whichever key it is. Key-up events return false and
    // are passed on.
    val focusModifier = modifier.onKeyEvent { event ->
        if (event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
            if ((event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && enabled) {
                onVolumePressed()
            }
            if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
            }
            true
        } else false
    }.focusRequester(focusRequester).focusable()

    // Key events only reach onKeyEvent while this node holds focus
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(modifier = focusModifier) {
        content()
    }
}

@Composable
fun FlashCameraButton(flashOn: Boolean, enabled: Boolean, visible: Boolean, modifier: Modifier = Modifier, debounceOnClick: () -> Unit) {


    val flashAnimationComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_flash_camera)
    )

    // Starts as null and becomes true on the first click. Nothing sets it back, so it only tells
    // whether any click has happened.
    var firstClick: Boolean? by remember { mutableStateOf<Boolean?>(null) }

    val progress = rememberLottieAnimatable()
    // The remember has no key, so flashOn only seeds this value. After that, the toggle follows
    // clicks alone.
    var isFlashCamera by remember { mutableStateOf(flashOn) }

    LaunchedEffect(key1 = isFlashCamera) {
        // Before the first click the animation jumps to the current state instead of playing
        if (firstClick == null) {
            // On first composition with flashOn true, the clip shows progress 0; with flashOn
            // false, it shows progress 0.5.
            progress.snapTo(
                composition = flashAnimationComposition.value,
                progress = if (isFlashCamera) 0f else 0.5f
            )
        } else {
            // For example, a click that turns the flag from false to true plays from 0.5 to 1. A
            // click that turns it from true to false plays from 0 to 0.5.
            val clipSpec = if (isFlashCamera) LottieClipSpec.Progress(0.5f, 1f) else LottieClipSpec.Progress(0f, 0.5f)
            progress.animate(
                composition = flashAnimationComposition.value,
                clipSpec = clipSpec
            )
        }
    }


    // When disabled or hidden, nothing is composed and no space is taken, but the remembered state
    // survives.
    if (enabled && visible) {
        LottieAnimation(
            composition = flashAnimationComposition.value,
            progress = { progress.progress },
            modifier = modifier
                .size(36.dp)
                .clickableWithoutRipple {
                    // This is set before the flag flips, so the relaunched effect takes the
                    // animate branch.
                    firstClick = true
                    isFlashCamera = !isFlashCamera
                    debounceOnClick()
                }
        )
    }
}
@Composable
fun ShutterButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    visible: Boolean,
    debounceOnClick: () -> Unit
) {
    // IconButton wraps its callback in rememberDebouncedClick again. Here that wrapper is applied
    // to a lambda that is already wrapped.
    IconButton(
        painter = painterResource(R.drawable.ic_shutter_80),
        modifier = modifier,
        enabled = enabled,
        size = 80.dp,
        visible = visible,
        debounceOnClick = rememberDebouncedClick(debounceOnClick)
    )
}

@Composable
fun RotateCameraButton(enabled: Boolean, visible: Boolean, modifier: Modifier = Modifier, debounceOnClick: () -> Unit) {

    val rotateCameraAnimationComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_camera_rotate)
    )
    // This drives isPlaying. It is true from a click until the clip reaches its end.
    var addOnClick: Boolean by remember {
        mutableStateOf(false)
    }

    val rotateProgress: Float by animateLottieCompositionAsState(
        composition = rotateCameraAnimationComposition.value,
        isPlaying = addOnClick,
    )

    LaunchedEffect(rotateProgress) {
        // Clearing the flag at progress 1 lets the next click set it true again and start playback
        // once more.
        if (rotateProgress == 1f) addOnClick = false
    }

    if (enabled && visible) {

        LottieAnimation(
            composition = rotateCameraAnimationComposition.value,
            progress = { rotateProgress },
            modifier = modifier.size(36.dp).clickableWithoutRipple {
                addOnClick = true
                debounceOnClick()
            }
        )
    }
}


/**
 * The icon grows to 1.3 times its size while pressed and returns to 1 on release. When disabled,
 * the scale goes to 0, so the icon shrinks out of sight. The visible flag only turns off clicking
 * and does not hide the icon.
 */
@Composable
fun IconButton(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean =true,
    size: Dp = 36.dp,
    tint: Color = LocalAppColors.current.iconTint,
    visible: Boolean,
    debounceOnClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // Disabled wins over pressed, so a disabled button animates toward 0 even while touched.
    val pressedScale = if(enabled.not()) 0f else if(isPressed.value)  1.3f else 1f
    val scale by animateFloatAsState(
        targetValue = pressedScale,
        animationSpec = tween(durationMillis = AnimDurations.defaults.short, easing = FastOutSlowInEasing)
    )

   // A pressed icon keeps the tint's color at alpha 0.7.
   val pressedColor  = if(isPressed.value)  tint.copy(0.7f) else tint

    // The caller's modifier is chained after the scale and clickable, so it sits inside them and
    // is scaled with the icon.
    Box(
        modifier = Modifier
            .scale(scale)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && visible,
                onClick = rememberDebouncedClick(debounceOnClick)
            )
            .then(modifier)
    ) {
        // The icon has no content description, so accessibility services announce nothing for it.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .align(Alignment.Center),
            tint = pressedColor
        )
    }
}
