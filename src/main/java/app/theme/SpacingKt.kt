package app.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * The facade name that decompiled-style callers read the defaults through (SpacingKt.Spacing.l).
 */
object SpacingKt {
    val Spacing: app.theme.Spacing = app.theme.Spacing.Default
}

val LocalSpacing = compositionLocalOf<Spacing> { Spacing }
