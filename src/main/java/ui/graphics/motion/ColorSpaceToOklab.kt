/*
 * Builds a TwoWayConverter from ColorToVector plus a reverse lambda: v2 to v4 are cubed into LMS
 * values and multiplied by the LMS-to-linear-RGB matrix, and the linear RGB color is converted to
 * the requested space.
 */
package ui.graphics.motion

import kotlin.math.pow
import ui.animation.AnimationVector4D
import ui.animation.TwoWayConverter
import ui.color.createColor
import ui.graphics.colorspace.ColorSpace
import ui.graphics.colorspace.ColorSpaces

object ColorSpaceToOklab : (ColorSpace) -> Any {

    override fun invoke(colorSpace: ColorSpace): Any {
        return TwoWayConverter(ColorToVector) { vector: AnimationVector4D ->
            val l = vector.v2.pow(3f)
            val m = vector.v3.pow(3f)
            val s = vector.v4.pow(3f)

            val r = OklabConversion.dotRow(0, l, m, s, OklabConversion.lmsToLinearRgb)
            val g = OklabConversion.dotRow(1, l, m, s, OklabConversion.lmsToLinearRgb)
            val b = OklabConversion.dotRow(2, l, m, s, OklabConversion.lmsToLinearRgb)
            // Alpha is clamped to [0, 1] and each channel to [-2, 2] before the color is created.
            val alpha = vector.v1.coerceIn(0f, 1f)
            createColor(
                r.coerceIn(-2f, 2f),
                g.coerceIn(-2f, 2f),
                b.coerceIn(-2f, 2f),
                alpha,
                ColorSpaces.LinearRgb,
            ).convert(colorSpace)
        }
    }

}
