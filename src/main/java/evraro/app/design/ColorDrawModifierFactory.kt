/*
 * Wraps a given modifier in a composed drawBehind whose DrawBehindColor is remembered per color,
 * so it is recreated only when the color changes.
 */
package evraro.app.design

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

internal class ColorDrawModifierFactory(private val color: Color) {

    fun create(modifier: Modifier) = modifier.composed {
        drawBehind(remember(color) { DrawBehindColor(color) })
    }
}
