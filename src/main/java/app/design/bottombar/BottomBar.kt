/*
 * Draws a bottom tab bar as a segmented control centered in a full-width box, with two public
 * wrappers that differ only in what each item shows: an icon alone, or an icon with an optional
 * label. The private BottomBar keeps the last seen tab order in remembered state and plays a click
 * haptic from an effect keyed on the selected tab. The bar stores no selection of its own: callers
 * own selectedTab and change it through onTabSelected.
 */
package app.design.bottombar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.haptic.LocalHapticPerformer
import app.theme.Spacing as spacing
import haptics.TrackingEvent
import app.ui.withFocusOrder
import evraro.app.design.SegmentedControl
import evraro.app.design.SegmentedControlItem
import kotlinx.collections.immutable.ImmutableList

@Composable
private fun <T : BottomBarTab> BottomBar(
    tabs: ImmutableList<T>,
    selectedTab: T,
    modifier: Any? = 0,
    onTabSelected: (T) -> Unit,
    size: Dp,
    style: Int,
    variant: Int = 0,
    content: @Composable (T) -> Unit
) {
    // -1 means no tab has been seen yet, so the first run of the effect only records the order.
    // Example: the bar opens on order 0, which is stored with no click; picking order 2 then
    // clicks and stores 2.
    val lastSelectedIndex = remember { mutableStateOf(-1) }
    val haptic = LocalHapticPerformer.current

    // Click haptic only when the selection changes after the first composition.
    LaunchedEffect(selectedTab) {
        if (lastSelectedIndex.value != -1 && selectedTab.order != lastSelectedIndex.value) {
            haptic.perform(TrackingEvent.Click)
        }
        lastSelectedIndex.value = selectedTab.order
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The control gets its own centered, padded and focus-ordered modifier, and the caller's
        // modifier goes in as a separate argument.
        SegmentedControl(
            tabs,
            selectedTab,
            onTabSelected,
            Modifier
                .align(Alignment.Center)
                .padding(horizontal = spacing.m, vertical = spacing.l)
                .withFocusOrder(),
            modifier,
            size,
            style,
            variant
        ) { tab ->
            content(tab)
        }
    }
}

@Composable
fun <T : BottomBarTab> DefaultBottomBar(
    tabs: ImmutableList<T>,
    selectedTab: T,
    onTabSelected: (T) -> Unit,
    size: Dp,
    style: Int,
    variant: Int = 0
) {
    // Passes a null label and keeps the default modifier, so each item shows only its icon.
    BottomBar(
        tabs = tabs,
        selectedTab = selectedTab,
        onTabSelected = onTabSelected,
        size = size,
        style = style,
        variant = variant,
        content = { tab ->
            SegmentedControlItem(painterResource(tab.getColorRes()), null)
        }
    )
}

@Composable
fun <T : BottomBarTab> BottomBarWithLabels(
    tabs: ImmutableList<T>,
    selectedTab: T,
    tabLabel: (T) -> String? = NoOpTabLabel,
    modifier: Any? = 0,
    onTabSelected: (T) -> Unit,
    size: Dp,
    style: Int,
    variant: Int = 0,
) {
    // When tabLabel is left as NoOpTabLabel, every label is null, so text shows only if the caller
    // passes its own function.
    BottomBar(
        tabs = tabs,
        selectedTab = selectedTab,
        modifier = modifier,
        onTabSelected = onTabSelected,
        size = size,
        style = style,
        variant = variant,
        content = { tab ->
            SegmentedControlItem(
                painterResource(tab.getColorRes()),
                tabLabel(tab)
            )
        }
    )
}
