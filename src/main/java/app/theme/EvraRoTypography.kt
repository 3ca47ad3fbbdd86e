/*
 * Defines the app's text scale as one data class of Compose TextStyles, each copied from
 * InterFontDefaults.defaultStyle so every style shares the Inter family. Each nested group holds a
 * default style plus weight or slant variants copied from it, and getters add alias names and
 * derived sizes on top. Screens reach one shared instance through InterFontDefaults.typography,
 * the companion's styles or LocalTypography.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every constructor parameter has a default, so EvraRoTypography() gives the full scale and
 * copy(title4 = ...) swaps one entry without touching the rest; title4, navigation, headnote and
 * tag are single styles with no variants.
 */
data class EvraRoTypography(
    val largeTitle: LargeTitle = LargeTitle(),
    val title1: Title1 = Title1(),
    val title2: Title2 = Title2(),
    val title3: Title3 = Title3(),
    val title4: TextStyle = InterFontDefaults.defaultStyle.copy(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
    ),
    val caption2: Caption2 = Caption2(),
    val headline: Headline = Headline(),
    val body: Body = Body(),
    val subHeadline: SubHeadline = SubHeadline(),
    val navigation: TextStyle = InterFontDefaults.defaultStyle.copy(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp,
    ),
    val footnote: Footnote = Footnote(),
    val headnote: TextStyle = InterFontDefaults.defaultStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.W800,
        letterSpacing = .86.sp,
    ),
    val tag: TextStyle = InterFontDefaults.defaultStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        letterSpacing = .7.sp,
    ),
    val button: Button = Button(),
) {
  // Names the screens read the styles under.
  val title get() = title1
  val caption get() = footnote
  val label get() = subHeadline
  val heading get() = title2
  val buttons get() = button
  /**
   * Default and text return this same instance, so typography.text.body reaches the same group as
   * typography.body.
   */
  val Default get() = this
  val text get() = this
  /**
   * This is the bare Inter style with no size or weight set, not an entry of the scale.
   */
  val defaultStyle get() = InterFontDefaults.defaultStyle
  /**
   * Builds a new Primary on every read from title3.regular (20sp Normal) and body.regular, which
   * is body.normal (17sp Normal), not the Medium body default.
   */
  val primary get() = Primary(title3.regular, body.regular)

  /** The regular title and body styles, under the names some screens read them by. */
  data class Primary(val title3: TextStyle, val body: TextStyle)

  val bodyMedium get() = body
  val bodySmall get() = footnote
  val b2 get() = body

  /**
   * Reads the instance held by InterFontDefaults, so it never reflects a copy made with changed
   * parameters.
   */
  companion object {
    /** The app's typography, under the name the music sheets read it by. */
    val styles get() = InterFontDefaults.typography
  }

  /**
   * Kotlin evaluates default arguments in order, so thin, bold and black copy whatever default was
   * passed: LargeTitle(default = s) yields bold equal to s with Bold weight; thin uses weight 600.
   */
  data class LargeTitle(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 40.sp,
              fontWeight = FontWeight.Normal,
          ),
      val thin: TextStyle = default.copy(fontWeight = FontWeight.W600),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
      val black: TextStyle = default.copy(fontWeight = FontWeight.Black),
  )

  data class Title1(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 28.sp,
              fontWeight = FontWeight.Normal,
          ),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
  ) {
    val regular get() = default
    val textStyle get() = default
    val style get() = default
    /**
     * Getters that call copy build a fresh TextStyle on each read; data class equality still makes
     * repeated reads compare equal.
     */
    val semiBold get() = default.copy(fontWeight = FontWeight.SemiBold)
    val strong get() = bold
    /**
     * Keeps the default's weight and only raises the size from 28sp to 40sp, the LargeTitle size.
     */
    val large get() = default.copy(fontSize = 40.sp)
  }

  data class Title2(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 22.sp,
              fontWeight = FontWeight.Normal,
          ),
      val semibold: TextStyle = default.copy(fontWeight = FontWeight.SemiBold),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
  ) {
    val regular get() = default
    val medium get() = default.copy(fontWeight = FontWeight.Medium)
    val semiBold get() = semibold
    val large get() = default.copy(fontSize = 28.sp)
  }

  data class Title3(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 20.sp,
              fontWeight = FontWeight.Normal,
          ),
      val semibold: TextStyle = default.copy(fontWeight = FontWeight.SemiBold),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
  ) {
    val regular get() = default
    val medium get() = default.copy(fontWeight = FontWeight.Medium)
    val semiBold get() = semibold
    val large get() = default.copy(fontSize = 28.sp)
  }

  data class Headline(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 17.sp,
              fontWeight = FontWeight.SemiBold,
          ),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
      val italic: TextStyle = default.copy(fontStyle = FontStyle.Italic),
  ) {
    val regular get() = default
    val textStyle get() = default
    /**
     * Returns default unchanged because the headline default is already SemiBold.
     */
    val semiBold get() = default
    val large get() = default.copy(fontSize = 20.sp)
    val secondary get() = default
  }

  /**
   * The body default is Medium weight, so normal is the lighter Normal copy.
   */
  data class Body(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 17.sp,
              fontWeight = FontWeight.Medium,
          ),
      val normal: TextStyle = default.copy(fontWeight = FontWeight.Normal),
      val semibold: TextStyle = default.copy(fontWeight = FontWeight.SemiBold),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
      val italic: TextStyle = default.copy(fontStyle = FontStyle.Italic),
      val boldItalic: TextStyle =
          default.copy(
              fontWeight = FontWeight.Bold,
              fontStyle = FontStyle.Italic,
          ),
  ) {
    /**
     * regular maps to normal, while medium, style, primary and textStyle all return the Medium
     * default; small and caption only change the size to 15sp and 13sp.
     */
    val regular get() = normal
    val emphasized get() = semibold
    val medium get() = default
    val style get() = default
    val primary get() = default
    val textStyle get() = default
    val title get() = semibold
    val small get() = default.copy(fontSize = 15.sp)
    val caption get() = default.copy(fontSize = 13.sp)
  }

  /**
   * bold here is SemiBold weight while boldItalic uses full Bold, so emphasized and semiBold both
   * resolve to the SemiBold copy.
   */
  data class SubHeadline(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 15.sp,
              fontWeight = FontWeight.Normal,
          ),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.SemiBold),
      val italic: TextStyle = default.copy(fontStyle = FontStyle.Italic),
      val boldItalic: TextStyle =
          default.copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
  ) {
    val regular get() = default
    val textStyle get() = default
    val medium get() = default.copy(fontWeight = FontWeight.Medium)
    val emphasized get() = bold
    val semiBold get() = bold
    val small get() = default.copy(fontSize = 13.sp)
    val primary get() = default
    val secondary get() = default
  }

  /**
   * bold also adds 0.5sp letter spacing; black is copied from InterFontDefaults.defaultStyle
   * rather than default, so it stays 12sp Black whatever default is passed.
   */
  data class Footnote(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 13.sp,
              fontWeight = FontWeight.Normal,
          ),
      val bold: TextStyle =
          default.copy(
              fontWeight = FontWeight.Bold,
              letterSpacing = .5.sp,
          ),
      val semibold: TextStyle = default.copy(fontWeight = FontWeight.SemiBold),
      val italic: TextStyle = default.copy(fontStyle = FontStyle.Italic),
      val boldItalic: TextStyle =
          default.copy(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
      val black: TextStyle =
          InterFontDefaults.defaultStyle.copy(fontSize = 12.sp, fontWeight = FontWeight.Black),
  ) {
    val regular get() = default
    val medium get() = default.copy(fontWeight = FontWeight.Medium)
    val emphasized get() = semibold
    val semiBold get() = semibold
    val style get() = default
  }

  data class Caption2(
      val default: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 11.sp,
              fontWeight = FontWeight.SemiBold,
          ),
      val bold: TextStyle = default.copy(fontWeight = FontWeight.Bold),
  )

  /**
   * small copies big, so it keeps ExtraBold while shrinking to 10sp with 2sp spacing; bigStd and
   * smallSemiBold start from the base style.
   */
  data class Button(
      val big: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 12.sp,
              fontWeight = FontWeight.ExtraBold,
              letterSpacing = .7.sp,
          ),
      val bigStd: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 16.sp,
              fontWeight = FontWeight.SemiBold,
          ),
      val small: TextStyle = big.copy(fontSize = 10.sp, letterSpacing = 2.sp),
      val smallSemiBold: TextStyle =
          InterFontDefaults.defaultStyle.copy(
              fontSize = 13.sp,
              fontWeight = FontWeight.SemiBold,
              letterSpacing = .7.sp,
          ),
  ) {
    /**
     * textStyle and primary give the 12sp ExtraBold big style, while regular and medium give the
     * 16sp SemiBold bigStd.
     */
    val textStyle get() = big
    val regular get() = bigStd
    val medium get() = bigStd
    val primary get() = big
  }
}
