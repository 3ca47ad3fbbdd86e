/*
 * Defines the app's color theme as immutable values. A raw palette and a gray scale supply the
 * defaults for semantic roles such as brand, background and divider. Many alias getters expose
 * those same roles under other names. Composables get the active instance through the companion's
 * current, which reads the composition local held by AppColorsHolder. A provider higher in the
 * tree therefore decides which instance they see.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Role defaults read palette and grayScale, which come earlier, so AppColors(palette = Colors(blue
 * = x)) gives brand x unless brand is also passed.
 */
data class AppColors(
    val grayScale: GrayScale = GrayScale(),
    val palette: Colors = Colors(),
    val brand: Color = palette.blue,
    val onBrand: Color = palette.white,
    val background: Color = palette.black,
    val backgroundOverlay: Color = palette.black.copy(alpha = 0.6f),
    val onBackground: Color = palette.white,
    val onBackgroundDisabled: Color = grayScale.gray500,
    val surface: Color = palette.black,
    val onSurface: Color = palette.white,
    val error: Color = palette.red,
    val onError: Color = palette.white,
    val placeholder: Color = palette.white.copy(alpha = 0.33f),
    val divider: Color = palette.white.copy(alpha = 0.15f),
    val dialogBackground: Color = grayScale.gray900,
    val sheetBackground: Color = grayScale.gray950,
    val avatar: Avatar = Avatar(),
) {
    // Names the screens read these colors under; they are views of the fields above, not new fields.
    val textPrimary get() = onBackground
    /**
     * Being getters, these follow whatever onBackground holds, so copy(onBackground = c) moves
     * every one of them to c.
     */
    val primaryText get() = onBackground
    val primaryLabel get() = onBackground
    val contentPrimary get() = onBackground
    val foreground get() = onBackground
    val content get() = onBackground
    val text get() = onBackground
    val icon get() = onBackground
    val iconTint get() = onBackground
    /**
     * These read grayScale.gray300 directly rather than a role field, so changing them takes a
     * different GrayScale.
     */
    val textSecondary get() = grayScale.gray300
    val secondaryText get() = grayScale.gray300
    val secondary get() = grayScale.gray300
    /**
     * Follows onBackgroundDisabled, whose default is gray500, not the gray300 used by the
     * secondary names above.
     */
    val disabled get() = onBackgroundDisabled
    val disabledText get() = onBackgroundDisabled
    val primary get() = brand
    val accent get() = brand
    val highlight get() = brand
    val onPrimary get() = onBrand
    val border get() = divider
    val stroke get() = divider
    val outline get() = divider
    /**
     * These return the whole GrayScale object, not a single Color.
     */
    val neutral get() = grayScale
    val gray get() = grayScale
    val textColors get() = grayScale
    /**
     * Returns this instance; the member current here is distinct from the companion's current,
     * which reads the composition local.
     */
    val base get() = this
    val colors get() = this
    val current get() = this
    val cursor get() = onBackground
    val backgroundCol get() = background
    val brandColorBackground get() = brand
    val evraRoColors get() = this
    /**
     * Reads gray800 directly, so it is unaffected by any role field.
     */
    val iconBackground get() = grayScale.gray800

    /**
     * Companion current is only readable inside composition; with no provider above, it yields the
     * AppColors() built by the local's default factory.
     */
    companion object {
        /** The colors provided to the calling composable. */
        val current: AppColors @Composable @ReadOnlyComposable get() = AppColorsHolder.appColors.current
    }

    /**
     * Prints only the constructor fields, in declaration order; the alias getters hold no state of
     * their own and are left out.
     */
    override fun toString(): String =
        "EvraRoColors(grayScale=$grayScale, palette=$palette, brand=$brand, onBrand=$onBrand, " +
            "background=$background, backgroundOverlay=$backgroundOverlay, onBackground=$onBackground, " +
            "onBackgroundDisabled=$onBackgroundDisabled, surface=$surface, onSurface=$onSurface, " +
            "error=$error, onError=$onError, placeholder=$placeholder, divider=$divider, " +
            "dialogBackground=$dialogBackground, sheetBackground=$sheetBackground, avatar=$avatar)"

    /**
     * Raw shades that AppColors role defaults pick from; they carry no meaning of their own.
     */
    data class  Colors(
        val black: Color = Color(0xFF000000),
        val white: Color = Color(0xFFFAFAFA),
        val blue: Color = Color(0xFF007AFF),
        val blueDark: Color = Color(0xFF0A84FF),
        val red: Color = Color(0xFFFF3B30),
        val redDisable: Color = Color(0xFF9B3B30),
        val green: Color = Color(0xFF30D158),
        val greenDisable: Color = Color(0xFF308B58),
        val greenSpotify: Color = Color(0xFF1DB954),
        val redAppleMusic: Color = Color(0xFFE63E45),
    ) {
        /**
         * Derived on each read from white at 0.6 alpha; a Colors with a different white changes it
         * too.
         */
        val secondary get() = white.copy(alpha = 0.6f)
        val secondaryText get() = secondary
        val textSecondary get() = secondary
        /**
         * Uses the same 0.33 alpha as AppColors.placeholder's default, so both match while white
         * is unchanged.
         */
        val muted get() = white.copy(alpha = 0.33f)
        val outline get() = muted
        val imageBackground get() = black
        val placeholderColor get() = muted
        val highlight get() = blue
    }

    /**
     * Gray shades the role defaults and aliases draw from; black repeats Colors.black's value but
     * is a separate field.
     */
    data class GrayScale(
        val black: Color = Color(0xFF000000),
        val gray950: Color = Color(0XFF121214),
        val gray900: Color = Color(0XFF1C1C1E),
        val gray800: Color = Color(0XFF222224),
        val gray700: Color = Color(0XFF2C2C2E),
        val gray500: Color = Color(0XFF565658),
        val gray300: Color = Color(0XFF99999C),
        val gray100: Color = Color(0XFFC7C7CC),
    ) {
        // Names the screens read the shades under.
        val lighter get() = gray100
        /**
         * Aliases map to one of seven shades: gray100, gray300, gray500, gray700, gray800, gray900
         * or black.
         */
        val light get() = gray100
        val primary get() = gray100
        val g50 get() = gray100
        val onBackground get() = gray100
        val iconTint get() = gray100
        val onSurface get() = gray100
        val textColor get() = gray100
        val secondary get() = gray300
        val textSecondary get() = gray300
        val secondaryText get() = gray300
        val label get() = gray300
        val content get() = gray300
        val base get() = gray500
        val medium get() = gray500
        val muted get() = gray500
        val subtle get() = gray700
        val border get() = gray700
        val separator get() = gray700
        val divider get() = gray700
        val dark get() = gray800
        val surface get() = gray900
        val container get() = gray900
        val background get() = black
        val tertiaryText get() = gray500
        /**
         * Returns the gray900 Color, unlike AppColors.palette, which is a whole Colors object.
         */
        val palette get() = gray900
        val tertiary get() = gray500
    }

    /**
     * Tints for avatars; callers pick from colors rather than the numbered fields.
     */
    data  class Avatar(
        val avatarColor1: Color = Color(0XFF016E8F),
        val avatarColor2: Color = Color(0XFF0042A9),
        val avatarColor3: Color = Color(0XFF371A94),
        val avatarColor4: Color = Color(0XFF61187C),
        val avatarColor5: Color = Color(0XFF791A3D),
        val avatarColor6: Color = Color(0XFFB51A00),
        val avatarColor7: Color = Color(0XFFAD3E00),
        val avatarColor9: Color = Color(0XFFA67B01),
        val avatarColor10: Color = Color(0XFFC4BC00),
        val avatarColor11: Color = Color(0XFF9BA50E),
        val avatarColor12: Color = Color(0XFF4E7A27),
    ) {
        /**
         * Built once at construction from the eleven fields in declaration order, so copy()
         * rebuilds it. Indices skip no slot even though the names do: colors[7] is avatarColor9.
         */
        val colors: List<Color> = listOf(
            avatarColor1,
            avatarColor2,
            avatarColor3,
            avatarColor4,
            avatarColor5,
            avatarColor6,
            avatarColor7,
            avatarColor9,
            avatarColor10,
            avatarColor11,
            avatarColor12,
        )
    }
}
