/*
 * Sealed color value whose only case wraps a Compose Color.
 */
package color

import androidx.compose.ui.graphics.Color as u_2

sealed interface ColorValue {
    data class Color(
        val color: u_2,
    ) : ColorValue
}
