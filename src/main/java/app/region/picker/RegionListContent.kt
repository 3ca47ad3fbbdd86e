/*
 * Renders the region list area of the timezone screen: the loading and error list states show only
 * a divider, and a loaded list hands its regions and the selection callback to RegionPicker.
 */
package app.region.picker

import androidx.compose.runtime.Composable
import app.block.DividerRow
import app.settings.region.RegionListState.ErrorRegionListState
import app.settings.region.RegionListState.LoadingRegionListState
import app.settings.region.RegionUi
import app.settings.region.RegionViewState
import app.settings.region.RegionListState.Success as SuccessRegionListState

@Composable
fun RegionListContent(
    viewState: RegionViewState,
    onRegionSelected: (RegionUi) -> Unit,
) {
    when (val listViewState = viewState.listViewState) {
        // Loading and error share one placeholder; any error text is drawn by the caller from
        // viewState.error, not here.
        LoadingRegionListState,
        ErrorRegionListState,
        -> DividerRow()

        is SuccessRegionListState -> {
            RegionPicker(
                regions = listViewState.regions,
                onRegionSelected = onRegionSelected,
            )
        }
    }
}
