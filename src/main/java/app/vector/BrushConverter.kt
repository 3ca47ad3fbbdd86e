/*
 * Converts a complex color to a Compose brush. A shader always wins, otherwise a non-zero color
 * becomes a solid brush, and zero color without a shader gives null.
 */
package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.core.content.res.ComplexColorCompat

fun ComplexColorCompat.toBrush(): Brush? {
    val shader = shader
    return if (shader == null && color == 0) {
        // nothing to draw, so return null
        null
    } else if (shader != null) {
        ShaderBrush(shader)
    } else {
        SolidColor(Color(color))
    }
}
