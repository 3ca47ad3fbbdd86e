package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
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

    // Other names the screens read the same local under.
    val localColors get() = appColors
    val evraRoColors get() = appColors
    /** The colors provided to the calling composable, under the name some composables read them by. */
    val colors: AppColors @Composable @ReadOnlyComposable get() = appColors.current
    val current: AppColors @Composable @ReadOnlyComposable get() = appColors.current
}

val LocalAppColors get() = AppColorsHolder.appColors

/** The colors provided to the calling composable. */
val appColors: AppColors @Composable @ReadOnlyComposable get() = AppColorsHolder.appColors.current
