/*
 * Puts a list of BottomBarTab into the shared segmented control, centred above the navigation bar,
 * with each segment drawn as a 24dp icon in the theme's onBackground colour. No state is held
 * here. The pager owns the page and the swipe fraction, and a tap only reports the tab through
 * onTabSelected. The caller must therefore move the pager for the selection to change.
 */
package app.design.bottombar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.Spacing
import evraro.app.design.EvraRoSegmentedControl
import kotlinx.collections.immutable.ImmutableList

/**
 * Icon tabs in a segmented control at the bottom of a pager; the indicator follows the pager's
 * swipe (fraction) towards the target page.
 */
@Composable
fun <T : BottomBarTab> EvraRoBottomBarDefault(
    sections: ImmutableList<T>,
    selectedTab: T,
    fraction: Float,
    onTabSelected: (T) -> Unit,
    contentOffset: Int,
    page: Int,
) {
    // navigationBarsPadding comes before the bottom padding, so the Spacing.m gap sits above the
    // system bar inset rather than inside it.
    Box(
        Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = Spacing.m),
        contentAlignment = Alignment.Center,
    ) {
        // contentOffset becomes the control's spacing between segments, and page is the target
        // index the indicator slides towards by fraction.
        EvraRoSegmentedControl(
            segments = sections,
            selectedSegment = selectedTab,
            onSegmentSelected = onTabSelected,
            offsetFraction = fraction,
            targetIndex = page,
            spacing = contentOffset,
        ) { tab ->
            Icon(
                painter = painterResource(tab.getColorRes()),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.onBackground,
            )
        }
    }
}
