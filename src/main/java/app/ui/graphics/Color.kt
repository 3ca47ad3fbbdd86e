package app.ui.graphics

import androidx.compose.ui.graphics.colorspace.ColorSpace

/** Compose's Color, under the package the system bar colourizer imports it from. */
typealias Color = androidx.compose.ui.graphics.Color

/** Compose's Color(red, green, blue, alpha, colorSpace). */
fun Color(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Color =
    androidx.compose.ui.graphics.Color(red, green, blue, alpha, colorSpace)
