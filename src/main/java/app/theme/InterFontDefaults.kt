/*
 * Holds the Inter font family, the base TextStyle built on it and the shared EvraRoTypography
 * instance, and exposes that instance to composables through a CompositionLocal.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.evraro.ft.R

object InterFontDefaults {
  val fontFamily = FontFamily(
    Font(R.font.inter_black, FontWeight.Black),
    Font(R.font.inter_bold, FontWeight.Bold),
    Font(R.font.inter_extrabold, FontWeight.ExtraBold),
    Font(R.font.inter_extralight, FontWeight.ExtraLight),
    Font(R.font.inter_light, FontWeight.Light),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_thin, FontWeight.Thin),
  )

  val defaultStyle = TextStyle(fontFamily = fontFamily)

  /**
   * Must stay below defaultStyle: the EvraRoTypography constructor reads defaultStyle, which would
   * still be unset if this line ran first.
   */
  val typography = EvraRoTypography()
  val body get() = typography.body

  // Provides the shared typography instance by default
  val LocalTypography = staticCompositionLocalOf { typography }
}
