/*
 * Holds shared color constants, and each faded entry reuses its base color at 8% alpha.
 */
package app.chip

import androidx.compose.ui.graphics.Color

object ColorTokens {
    val DarkSlateGray = Color(0xFF151516)
    val MintGreen = Color(0xFF30D158)
    val MintGreenFaded = Color(0xFF30D158).copy(alpha = 0.08f)
    val Red = Color(0xFFFF3B30)
    val RedFaded = Color(0xFFFF3B30).copy(alpha = 0.08f)
}
