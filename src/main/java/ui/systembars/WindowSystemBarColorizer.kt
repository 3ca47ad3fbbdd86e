/*
 * Applies bar colors to an Android Window. For each bar it first sets the light-icon flag through
 * the WindowInsetsHelper controller and then writes the color as ARGB. When dark icons were
 * requested but the controller does not report them as set, it writes the transformed color
 * instead. When the window is null the helper is also null, so every method does nothing.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.view.WindowInsetsHelper

internal class WindowSystemBarColorizer(view: View, val window: Window?) :
    SystemBarColorizer {

    /**
     * A helper is created only when there is a window, so later null checks on the window and the
     * helper give the same result.
     */
    private val windowInsetsHelper = if (window != null) WindowInsetsHelper(view, window) else null

    override fun applyStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // The flag is set before the check below reads it back, so the check sees the outcome of
        // this request.
        windowInsetsHelper?.let { wi ->
            wi.controller.setLightStatusBars(darkIcons)
        }

        window?.let {
            var barColor = color

            // Dark icons that the system cannot apply get a transformed color instead
            if (darkIcons && windowInsetsHelper?.controller?.isLightStatusBars() != true) {
                barColor = transformColorForLightContent(color)
            }
            // toArgb converts the color to an sRGB ARGB integer before it goes to the window.
            it.statusBarColor = barColor.toArgb()
        }
    }

    override fun applyNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        windowInsetsHelper?.let {
            it.controller.setLightNavigationBars(darkIcons)
        }

        // Navigation bar contrast enforcement exists only on API 29 (Q) and higher, so lower
        // versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && window != null) {
            window.isNavigationBarContrastEnforced = isNavigationBarContrastEnforced
        }

        window?.let {
            var barColor = color

            // For example, if darkIcons is true and isLightNavigationBars reports false, white is
            // replaced by the transformed color, such as the scrim gray from SystemBarDefaults.
            if (darkIcons && windowInsetsHelper?.controller?.isLightNavigationBars() != true) {
                barColor = transformColorForLightContent(color)
            }
            it.navigationBarColor = barColor.toArgb()
        }
    }
}
