/*
 * Exposes the default AnimDuration through a static composition local that falls back to defaults.
 */
package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object AnimDurations {
    val defaults = AnimDuration()
    val durations: ProvidableCompositionLocal<AnimDuration> = staticCompositionLocalOf { defaults }
}
