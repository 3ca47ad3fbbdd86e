/*
 * Lays out the picker as a scaffold with a top bar above the region list. The dismiss callback
 * becomes the top bar's navigation action.
 */
package app.region.picker2

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import region.RegionId
import regionstate.RegionViewStateList

@Composable
internal fun RegionDialogContent(
    regions: RegionViewStateList,
    onRegionSelected: (RegionId) -> Unit,
    title: String,
    onDismissRequest: () -> Unit,
) {
    // The padding values the Scaffold hands to its content lambda are not applied to the list.
    Scaffold(
        topBar = {
            TopBarHost(
                onNavigationClick = onDismissRequest,
                title = title
            )
        },
        content = {
            RegionListContent(
                regions = regions,
                onRegionSelected = onRegionSelected
            )
        }
    )
}
