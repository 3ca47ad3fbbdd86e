/*
 * Draws a determinate circular progress indicator that moves smoothly to each new progress value
 * instead of jumping. animateFloatAsState tweens linearly over animationDuration milliseconds, 200
 * by default, and the animated value rather than the raw one feeds CircularProgressIndicator.
 */
package evraro.app.design

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.LocalAppColors as LocalBeRealColors
@Composable
fun ProgressRing(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = LocalBeRealColors.current.content,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    animationDuration: Int = 200,
) {
    // Linear easing keeps the speed constant: going from 0.2 to 0.7 in 200 ms advances 0.25 every
    // 100 ms.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
        visibilityThreshold = 0.001f,
        finishedListener = null,
    ).value
    CircularProgressIndicator(
        progress = animatedProgress,
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
    )
}
