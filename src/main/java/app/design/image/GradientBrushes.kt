/*
 * Builds a Compose brush that fades between two colors through 25 eased color stops. The direction
 * picks both the easing curve and the axis: 0 and 2 ease with a sine curve, 1 and 3 with one minus
 * cosine, 0 and 1 run horizontally and 2 and 3 run vertically. horizontalFadeBrush and the
 * GradientBrushes object both delegate to the top-level function.
 */
package app.design.image

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

fun createBrush(
    startColor: Color, endColor: Color,
    direction: Int = 2,
): Brush {
    // Stops sit at fractions 0, 1/24, … 1, so index 12 gives 0.5.
    val colorStops = (0..24).map { index ->
        val fraction = index.toFloat() / 24
        val easedFraction = when (direction) {
            // Sine eases out: at fraction 0.5 the color is already about 0.707 of the way to
            // endColor.
            0 -> sin(fraction * PI / 2).toFloat()
            // One minus cosine eases in: at fraction 0.5 it gives about 0.293.
            1 -> (1 - cos(fraction * PI / 2)).toFloat()
            2 -> sin(fraction * PI / 2).toFloat()
            3 -> (1 - cos(fraction * PI / 2)).toFloat()
            else -> throw NoWhenBranchMatchedException()
        }
        val color = lerp(startColor, endColor, easedFraction)
        // Only the color is eased; the stop position stays linear.
        fraction to color
    }
    return when (direction) {
        0 -> Brush.horizontalGradient(*colorStops.toTypedArray())
        1 -> Brush.horizontalGradient(*colorStops.toTypedArray())
        // An infinite end y stretches the gradient across the full drawn height.
        2 -> Brush.linearGradient(
            *colorStops.toTypedArray(),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY),
        )

        3 -> Brush.linearGradient(
            *colorStops.toTypedArray(),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY),
        )

        else -> throw NoWhenBranchMatchedException()
    }
}

/** A left-to-right fade, eased like direction 0 of [createBrush]. */
fun horizontalFadeBrush(startColor: Color, endColor: Color): Brush = createBrush(startColor, endColor, 0)

/** The name callers reach [createBrush] by; weightTop is its direction. */
object GradientBrushes {
    fun createBrush(darkest: Color, darker: Color, weightTop: Int = 2): Brush =
        app.design.image.createBrush(darkest, darker, weightTop)

    // Uses the default direction 2, so the fade is sine-eased from top to bottom.
    fun vertical(top: Color, bottom: Color): Brush = createBrush(top, bottom)
}
