package style

import androidx.compose.runtime.staticCompositionLocalOf

/** How a top bar is drawn over its screen: over a fading gradient of the background, or bare. */
enum class TopBarStyle {
    Gradient,
    Transparent,
}

val LocalTopBarStyle = staticCompositionLocalOf { TopBarStyle.Gradient }
