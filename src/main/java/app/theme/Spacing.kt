/*
 * Defines a scale of dp steps, each overridable through the constructor, plus alias getters that
 * map screen-oriented names onto those steps.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes grow step by step. xm (12dp) sits between s and m.
 * The companion holds the defaults, so Spacing.l reads them.
 */
open class Spacing(
    val xxs: Dp = 2.dp,
    val xs: Dp = 4.dp,
    val s: Dp = 8.dp,
    val xm: Dp = 12.dp,
    val m: Dp = 16.dp,
    val l: Dp = 24.dp,
    val xl: Dp = 48.dp,
    val xxl: Dp = 96.dp
) {
    // Names the screens read the same steps under.
    val extraSmall get() = xs
    /**
     * Each alias is a getter over this instance's own step, so a Spacing built with a different m
     * moves medium, md, regular, horizontalPadding and the rest with it.
     */
    val small get() = s
    val sm get() = s
    val mediumSmall get() = xm
    val medium get() = m
    val md get() = m
    val regular get() = m
    val standard get() = m
    /**
     * With the defaults, ml is (16 dp + 24 dp) / 2 = 20 dp, the only alias that does not equal a
     * single step.
     */
    val ml get() = (m + l) / 2
    val large get() = l
    val extraLarge get() = xl
    val xLarge get() = xl
    val xxLarge get() = xxl
    val horizontalPadding get() = m
    val horizontal get() = m
    val contentPadding get() = m
    val containerPadding get() = m
    val buttonHorizontal get() = m
    val verticalPadding get() = s
    val vertical get() = s
    val itemPadding get() = s
    val itemGap get() = s
    val itemSpacing get() = s
    val rowSpacing get() = s
    val rowPadding get() = s
    val iconSpacing get() = s
    val iconGap get() = xs
    val bulletGap get() = xs
    val sectionSpacing get() = l
    val contentTop get() = l
    val cardPadding get() = xxs
    val headerHorizontalPadding get() = s
    val headerVerticalPadding get() = xs
    val spacing get() = s
    val chipPadding get() = s
    val small16 get() = m
    val small24 get() = l

    companion object Default : Spacing()
}
