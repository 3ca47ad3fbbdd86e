/*
 * Shows the groups in a lazy column that starts scrolled to the regions' initial index, with 12 dp
 * padding above and below the content.
 */
package app.region.picker2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import region.RegionId
import regionstate.RegionViewStateList

@Composable
internal fun RegionListContent(
    regions: RegionViewStateList,
    onRegionSelected: (RegionId) -> Unit
) {
    LazyColumn(
        state = rememberLazyListState(regions.initialIndex),
        contentPadding = PaddingValues(
            vertical = 12.dp
        ),
        content = remember(regions, onRegionSelected) {
            RegionListBuilder(
                regions = regions,
                onRegionSelected = onRegionSelected
            )
        }
    )
}
