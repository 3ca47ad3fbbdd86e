/*
 * Renders one bottom-bar tab as a SegmentIconLabel, taking label and icon from the tab's
 * contentLabel() and iconMask() and building its modifier with tabContainerModifier(6,
 * Spacings.e1).
 */
package app.design.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import evraro.app.design.SegmentIconLabel
import modifiers.tabContainerModifier
import app.theme.Spacing as Spacings
@Composable
fun TabContent(tab: BottomBarTab) =
    SegmentIconLabel(
        label = tab.contentLabel(),
        modifier = Modifier.tabContainerModifier(6, Spacings.e1),
        icon = tab.iconMask()
    )
