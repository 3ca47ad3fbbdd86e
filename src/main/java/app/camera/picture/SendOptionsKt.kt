/*
 * Renders a capture-in-progress overlay in Compose: a loader animation and a shadowed message
 * inside the cameraView slot of CameraLayout. SendOptionsPreview only unpacks a CameraLoaderState
 * into SendOptionsSheet. Two flags act separately: show drives the fade of the whole sheet, while
 * showBackground fades only the background colour of SendOptionSurface.
 */
package app.camera.picture

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextAlign
import app.camera.state2.CameraLoaderState
import imageview.ImageCornerRadius as PictureCornerRadius
import app.theme.AnimDurations
import app.theme.LocalAppColors as EvraRoColors
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.ui2.LottieLoader

/**
 * Passes show, showBackground and captureInProgressMessage straight from the state, so each new
 * state recomposes the sheet with those values.
 */
@Composable
fun SendOptionsPreview(
    state: CameraLoaderState,
) {
    SendOptionsSheet(
        show = state.show,
        showBackground = state.showBackground,
        captureInProgressMessage = state.captureInProgressMessage
    )
}

/**
 * When show turns false, the content stays composed until the fade-out ends and then leaves the
 * composition.
 */
@Composable
fun SendOptionsSheet(
    show: Boolean,
    showBackground: Boolean,
    captureInProgressMessage: String
) {
    // Enter uses the theme short duration, but exit uses tween()'s default of 300 ms, so the
    // fade-in and fade-out lengths can differ.
    AnimatedVisibility(
        visible = show,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = AnimDurations.defaults.short
            )
        ),
        exit = fadeOut(
            animationSpec = tween()
        )
    ) {
        // The aspectRatio of 0.75 makes the box 3:4, for example 300 dp wide by 400 dp tall, and
        // it is clipped to the picture corner radius; the second lambda given to CameraLayout is
        // empty.
        CameraLayout(
            cameraView = {
                Column(
                    modifier = Modifier
                        .aspectRatio(0.75f)
                        .clip(RoundedCornerShape(PictureCornerRadius))
                ) {
                    // With showBackground false, the loader and text still draw, but over a
                    // transparent surface.
                    SendOptionSurface(showBackground) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            LottieLoader()
                            // The text shadow uses the theme background colour, offset 4 px right
                            // and 4 px down with an 8 px blur, against the onBackground text
                            // colour.
                            Text(
                                text = captureInProgressMessage,
                                color = EvraRoColors.current.onBackground,
                                modifier = Modifier
                                    .padding(top = Spacing.m)
                                    .padding(horizontal = Spacing.l),
                                textAlign = TextAlign.Center,
                                style = InterFontDefaults.typography.title.default.copy(
                                    shadow = Shadow(
                                        color = EvraRoColors.current.background,
                                        offset = Offset(4f, 4f),
                                        blurRadius = 8f,
                                    )
                                )
                            )
                        }
                    }
                }
            },
            {}
        )
    }
}

@Composable
fun SendOptionSurface(
    show: Boolean,
    content: @Composable () -> Unit
) {
    // On first composition the value starts at its target with no animation; later flips animate
    // over tween's default 300 ms from the current value.
    val alpha = animateFloatAsState(
        targetValue = if(show) 1f else 0f,
        animationSpec = tween()
    )

    // Only the colour's alpha changes, not the content's, so alpha 0.5 gives a half-transparent
    // background behind fully opaque loader and text.
    Surface(
        color = EvraRoColors.current.background.copy(alpha = alpha.value),
        content = content
    )
}
