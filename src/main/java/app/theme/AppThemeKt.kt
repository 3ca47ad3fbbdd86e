/*
 * Builds the app's dark Material theme from a fixed Colors set, a Typography whose styles all
 * derive from InterFontDefaults.defaultStyle, and a Shapes set, and AppTheme installs them for a
 * composable subtree. AppTheme first provides the app's own composition locals (dimensions, app
 * colors, spacing and the EvraRoTypography object), then wraps MaterialTheme with the three values
 * above. Last, it sets a default text color read from the LocalAppColors it just provided, so
 * every Text inside starts from that color unless it sets its own.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val Gray1000 = Color(0xFF000000)
private val Gray900 = Color(0xFF121214)
private val Gray800 = Color(0xFF1C1C1E)
private val Gray700 = Color(0xFF222224)
private val Gray600 = Color(0xFF2C2C2E)
private val Gray500 = Color(0xFF565658)
private val Gray400 = Color(0xFF99999C)
private val Gray300 = Color(0xFFC7C7CC)
private val Black = Color(0xFF000000)
private val OffWhite = Color(0xFFFAFAFA)
private val Blue = Color(0xFF007AFF)
private val LightBlue = Color(0xFF0A84FF)
private val Red = Color(0xFFFF3B30)
private val DarkRed = Color(0xFF9B3B30)
private val Green = Color(0xFF30D158)
private val DarkGreen = Color(0xFF308B58)
private val BrightGreen = Color(0xFF1DB954)
private val LightRed = Color(0xFFE63E45)
/**
 * copy keeps the RGB of Black and replaces only alpha, so this is black at 60% opacity; the two
 * OffWhite variants below work the same way at 33% and 15%.
 */
private val BlackOverlay = Black.copy(alpha = 0.6F)
private val OffWhiteOverlay = OffWhite.copy(alpha = 0.33F)
private val OffWhiteFaint = OffWhite.copy(alpha = 0.15F)
private val defaultPalette = AppColors.Colors()

/**
 * isLight = false marks the whole set as dark for Material components. Primary, secondary and both
 * variants are the same Blue, background and surface are both Black, and every on* color is
 * OffWhite, so content reads as near-white on black.
 */
val colors = Colors(
    primary = Blue,
    primaryVariant = Blue,
    secondary = Blue,
    secondaryVariant = Blue,
    background = Black,
    surface = Black,
    error = Red,
    onPrimary = OffWhite,
    onSecondary = OffWhite,
    onBackground = OffWhite,
    onSurface = OffWhite,
    onError = OffWhite,
    isLight = false
)

val typography = run {
    // Style variants that are built here but not used by the theme are kept as plain expressions.
    val h2 = InterFontDefaults.defaultStyle.copy(fontSize = 40.sp, fontWeight = FontWeight.Light)
    h2.copy(fontWeight = FontWeight.W500)
    // h1 is the 40 sp h2 style raised to SemiBold, so h1 and h2 share a size and differ only in
    // weight (SemiBold against Light).
    val h1 = h2.copy(fontWeight = FontWeight.SemiBold)
    h2.copy(fontWeight = FontWeight.ExtraBold)
    val h3 = InterFontDefaults.defaultStyle.copy(fontSize = 28.sp, fontWeight = FontWeight.Light)
    h3.copy(fontWeight = FontWeight.SemiBold)
    val h4 = InterFontDefaults.defaultStyle.copy(fontSize = 22.sp, fontWeight = FontWeight.Light)
    h4.copy(fontWeight = FontWeight.Medium)
    h4.copy(fontWeight = FontWeight.SemiBold)
    val h5 = InterFontDefaults.defaultStyle.copy(fontSize = 20.sp, fontWeight = FontWeight.Light)
    h5.copy(fontWeight = FontWeight.Medium)
    h5.copy(fontWeight = FontWeight.SemiBold)
    val h6 = InterFontDefaults.defaultStyle.copy(fontSize = 18.sp, fontWeight = FontWeight.Light)
    InterFontDefaults.defaultStyle.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium)
        .copy(fontWeight = FontWeight.SemiBold)
    val subtitle1 = InterFontDefaults.defaultStyle.copy(fontSize = 17.sp, fontWeight = FontWeight.Medium)
    subtitle1.copy(fontWeight = FontWeight.SemiBold)
    subtitle1.copy(fontStyle = FontStyle.Italic)
    val body = InterFontDefaults.defaultStyle.copy(fontSize = 17.sp, fontWeight = FontWeight.Normal)
    body.copy(fontWeight = FontWeight.Light)
    body.copy(fontWeight = FontWeight.Medium)
    body.copy(fontWeight = FontWeight.SemiBold)
    body.copy(fontStyle = FontStyle.Italic)
    body.copy(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic)
    val subtitle2 = InterFontDefaults.defaultStyle.copy(fontSize = 15.sp, fontWeight = FontWeight.Light)
    subtitle2.copy(fontWeight = FontWeight.Medium)
    subtitle2.copy(fontStyle = FontStyle.Italic)
    subtitle2.copy(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic)
    InterFontDefaults.defaultStyle.copy(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp)
    val caption = InterFontDefaults.defaultStyle.copy(fontSize = 13.sp, fontWeight = FontWeight.Light)
    caption.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 0.5.sp)
    caption.copy(fontWeight = FontWeight.Medium)
    caption.copy(fontStyle = FontStyle.Italic)
    caption.copy(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic)
    InterFontDefaults.defaultStyle.copy(fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
    val overline = InterFontDefaults.defaultStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.W700,
        letterSpacing = 0.86.sp
    )
    InterFontDefaults.defaultStyle.copy(fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 0.7.sp)
    val button = InterFontDefaults.defaultStyle.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.7.sp
    )
    InterFontDefaults.defaultStyle.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    button.copy(fontSize = 10.sp, letterSpacing = 2.sp)
    InterFontDefaults.defaultStyle.copy(fontSize = 13.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.7.sp)
    // Material's Typography applies defaultFontFamily only to styles that carry no font family of
    // their own. body1 and body2 receive the same 17 sp Normal style, so Material components using
    // either one get identical text.
    Typography(
        defaultFontFamily = InterFontDefaults.fontFamily,
        h1 = h1,
        h2 = h2,
        h3 = h3,
        h4 = h4,
        h5 = h5,
        h6 = h6,
        subtitle1 = subtitle1,
        subtitle2 = subtitle2,
        body1 = body,
        body2 = body,
        button = button,
        caption = caption,
        overline = overline
    )
}

/**
 * Material components pick their shape by size class: small and medium components both get 8 dp
 * rounded corners and large ones 16 dp.
 */
val shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp)
)

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    // The app locals are provided outside MaterialTheme so that the LocalAppColors read in the
    // innermost block sees the AppColors() created here, not whatever an enclosing provider holds.
    CompositionLocalProvider(
        LocalDimensions provides Dimensions(),
        LocalAppColors provides AppColors(),
        LocalSpacing provides Spacing(),
        InterFontDefaults.LocalTypography provides EvraRoTypography()
    ) {
        MaterialTheme(
            colors = colors,
            typography = typography,
            shapes = shapes
        ) {
            // ProvideTextStyle merges this style into the current LocalTextStyle, so only the
            // color changes and the font settings MaterialTheme supplied stay in effect.
            ProvideTextStyle(
                value = TextStyle(color = LocalAppColors.current.onBackground),
                content = content
            )
        }
    }
}
