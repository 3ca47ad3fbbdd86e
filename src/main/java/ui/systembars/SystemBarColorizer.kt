/*
 * Sets the colors and icon darkness of the status bar and the navigation bar. Implementers provide
 * the two methods for the individual bars. applyBarColors sends one color to both bars, status bar
 * first. It passes transformColorForLightContent along unchanged. isNavigationBarContrastEnforced
 * reaches only the navigation bar.
 */
package ui.systembars

import androidx.compose.ui.graphics.Color

internal interface SystemBarColorizer {

    fun applyBarColors(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        applyStatusBarColor(
            color, darkIcons, transformColorForLightContent
        )
        applyNavigationBarColor(
            color, darkIcons, isNavigationBarContrastEnforced, transformColorForLightContent
        )
    }

    fun applyStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    fun applyNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
