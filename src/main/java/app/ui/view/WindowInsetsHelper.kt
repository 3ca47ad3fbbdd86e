/*
 * Wraps the insets controller that WindowCompat returns for window and view. It exposes getting
 * and setting whether the status bars and the navigation bars use their light appearance.
 */
package app.ui.view

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The window's insets controller (androidx.core's WindowInsetsControllerCompat) for [view], with the
 * light-bar calls the system bar colourizer makes.
 */
class WindowInsetsHelper(view: View, window: Window) {
    /**
     * The controller is fetched once at construction, and every later call goes through that
     * instance.
     */
    val controller = Controller(WindowCompat.getInsetsController(window, view))

    class Controller(private val compat: WindowInsetsControllerCompat) {
        fun setLightStatusBars(light: Boolean) {
            compat.isAppearanceLightStatusBars = light
        }

        fun isLightStatusBars(): Boolean = compat.isAppearanceLightStatusBars

        fun setLightNavigationBars(light: Boolean) {
            compat.isAppearanceLightNavigationBars = light
        }

        fun isLightNavigationBars(): Boolean = compat.isAppearanceLightNavigationBars
    }
}
