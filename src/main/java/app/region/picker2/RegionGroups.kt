/*
 * Adds one region group to a lazy list as a header row followed by one row per region. Dividers
 * sit between rows, with none after the group's last row.
 */
package app.region.picker2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import region.RegionId
import regionstate.RegionGroup
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
fun LazyListScope.addGroup(
    group: RegionGroup,
    onRegionSelected: (RegionId) -> Unit
) {
    item {
        Text(
            text = group.name,
            modifier = Modifier.padding(
                horizontal = 14.dp
            ),
            color = LocalAppColors.current.textSecondary,
            style = AppTypography.label.bold
        )
    }
    // The divider flag is true for every index but the last. With three items, rows 0 and 1 get a
    // divider and row 2 does not; an empty group adds only its header.
    itemsIndexed(items = group.items) { index, item ->
        RegionItem(
            regionViewState = item,
            onRegionSelected = onRegionSelected,
            showDivider = index < group.items.size - 1
        )
    }
}
