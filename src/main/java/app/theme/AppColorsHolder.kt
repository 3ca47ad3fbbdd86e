package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the app colors to composables.
 *
 * @see appColors
 */
object AppColorsHolder {
    /**
     * Static local; composables outside any provider get default AppColors().
     */
    val appColors: ProvidableCompositionLocal<AppColors> =
        staticCompositionLocalOf { AppColors() }
}
