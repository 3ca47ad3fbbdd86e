package app.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * This shares the class name, so Spacing.l reads these defaults.
 */
val Spacing = Spacing()

val LocalSpacing = compositionLocalOf { Spacing }
