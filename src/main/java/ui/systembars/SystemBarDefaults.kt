/*
 * Supplies a 30% black sRGB scrim and a transform that composites that scrim over a given color.
 * The transform can be passed to SystemBarColorizer as transformColorForLightContent.
 */
package ui.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.compositeOver

public object SystemBarDefaults {
    public val defaultScrimColor: Color = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)

    public val scrimColorTransform: (Color) -> Color = ScrimColorTransform

    /**
     * Opaque white becomes an opaque gray of about 0.7 per channel, since the channel is 0 × 0.3 +
     * 1 × 0.7 and the alpha is 0.3 + 1 × 0.7 = 1.
     */
    private object ScrimColorTransform : (Color) -> Color {
        override fun invoke(color: Color): Color {
            return defaultScrimColor.compositeOver(color)
        }
    }
}
