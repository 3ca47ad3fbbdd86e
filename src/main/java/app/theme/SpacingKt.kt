package app.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * The facade name that decompiled-style callers read the defaults through (SpacingKt.Spacing.l).
 */
object SpacingKt {
    val Spacing: app.theme.Spacing = app.theme.Spacing.Default

    /** The 4 dp step under the name the badge reads (Spacing.xs). */
    val spacing4 get() = Spacing.xs
}

val LocalSpacing = compositionLocalOf<Spacing> { Spacing }
