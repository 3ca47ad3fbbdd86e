/*
 * Groups design-tool previews of the bottom bar: two private @Preview composables each build a
 * three-tab list and pass it, with Tab1 selected, inert callbacks and zero numeric arguments, to
 * BottomBarWithLabels and BottomBarDefault, while tabsPreview is a reusable renderer for a single
 * tab.
 */
package app.design.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import c1.h7_2
import density.dpToPx
import app.theme.Spacing as Spacings
import units.toPxValue

object TabPreviews {

    /**
     * Renders TabContent for the given tab with h7_2.a_5 provided as false for everything composed
     * inside it.
     */
    val tabsPreview: @Composable (BottomBarTab) -> Unit = { tab ->
        CompositionLocalProvider(h7_2.a_5 provides false) {
            TabContent(tab = tab)
        }
    }

    @Preview(showBackground = true, name = "BottomBarTabDefault")
    @Composable
    private fun TabRowPreview() {
        val theTabs = listOf(
            TabKind.Tab1,
            TabKind.Tab2,
            TabKind.Tab3,
        )
        // NullTabAction and NoOpTabAction fill both lambda arguments, so nothing happens on input
        // in this preview.
        BottomBarWithLabels(
            theTabs,
            TabKind.Tab1,
            NullTabAction,
            0,
            NoOpTabAction,
            0f,
            0,
        )
    }

    @Preview(showBackground = false, name = "BottomBarTabDefaultWithLabels")
    @Composable
    private fun TabRowPreviewWithIcons() {
        val theTabs = listOf(
            TabVariant.Tab1,
            TabVariant.Tab2,
            TabVariant.Tab3,
        )
        // The last argument turns Spacings.e3 into pixels through dpToPx followed by toPxValue.
        BottomBarDefault(
            theTabs,
            TabKind.Tab1,
            NoOpTabItemAction,
            0f,
            0,
            toPxValue(dpToPx(Spacings.e3)),
        )
    }
}
